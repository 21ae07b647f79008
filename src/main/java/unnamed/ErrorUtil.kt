/*
 * Builds and shows error notifications. get reads the error's body through getErrorBody and picks
 * title and message by the first case that applies. show then places the result in the screen's
 * first NotificationView, or a toast if there is none. parseError and parseErrorResponse reach the
 * same lookup, and getErrorMessage supplies the description for backend bodies.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landeto.mf4411.core.error.BackendError
import com.landeto.mf4411.custom_view.Notification2
import com.landeto.mf4411.custom_view.NotificationView
import java.io.IOException
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.backend.request.BackendException
import marlon.mobilefor_4411.core.backend.response.BaseResponseContainer
import retrofit2.HttpException

/**
 * Turns a failed call into the notification a screen shows: the backend's own translated title and
 * description where its error body has them, else the app's texts for no network or a general error.
 */
class ErrorUtil(private val context: Context) {

    /**
     * One Gson is reused for every error body this instance parses.
     */
    private val gson = Gson()

    fun get(ex: Exception?, dismissible: Boolean): Notification2 {
        val body = ex?.let { getErrorBody(it) }
        return when {
            // The body is tried before the exception's type. A 400 HttpException with a JSON body
            // shows the backend's texts. If its body fails to parse, it falls to the general case,
            // since HttpException is not an IOException. A null ex gives the general title alone.
            body?.content != null -> Notification2(
                Notification2.NotificationType.ERROR,
                body.content?.translations?.title?.getTranslation() ?: context.getString(R.string.whoops),
                getErrorMessage(body),
            )
            // A missing title falls back to the general one, and a missing description to the
            // exception's message.
            ex is BackendError -> Notification2(
                Notification2.NotificationType.ERROR,
                ex.title?.toString() ?: context.getString(R.string.whoops),
                ex.description?.toString() ?: ex.message,
            )
            // Network failures without a readable body get the no-network text.
            ex is IOException -> Notification2(
                Notification2.NotificationType.ERROR,
                context.getString(R.string.whoops),
                context.getString(R.string.error_no_network),
            )
            else -> Notification2(Notification2.NotificationType.ERROR, context.getString(R.string.whoops))
        }
    }

    /** The parsed `{"status":…,"content":{"message","translations"}}` of an error reply, if there is one. */
    fun getErrorBody(e: Throwable): BaseResponseContainer<BackendException.Content>? = when (e) {
        is BackendException -> e.errorResponse
        is HttpException -> try {
            val type = object : TypeToken<BaseResponseContainer<BackendException.Content>>() {}.type
            // string() reads the whole body and closes it, so it can be read only once per
            // response. An empty body yields null from Gson.
            e.response()?.errorBody()?.string()?.let { gson.fromJson<BaseResponseContainer<BackendException.Content>>(it, type) }
        } catch (parseError: Exception) {
            // Malformed JSON gives null here, so get moves on to the exception's type.
            null
        }
        else -> null
    }

    fun parseError(e: Throwable) = getErrorBody(e)

    fun parseErrorResponse(e: Throwable) = getErrorBody(e)

    fun toError(container: BaseResponseContainer<BackendException.Content>) = BackendException(container)

    /**
     * The translated description wins, and the plain message is the fallback. The result is null
     * when both are absent.
     */
    fun getErrorMessage(container: BaseResponseContainer<BackendException.Content>): String? =
        container.content?.translations?.description?.getTranslation() ?: container.content?.message

    /** Shows the notification in the screen's [NotificationView], or as a toast where it has none. */
    fun show(activity: Activity, notification: Notification2?) {
        // Searches only the activity's content view tree, so views in other windows, such as
        // dialogs, are not found.
        val view = findNotificationView(activity.findViewById(android.R.id.content))
        when {
            view != null -> view.showNotification(notification)
            // Without a view, the toast shows title and message on separate lines, skipping null
            // ones. A null notification then shows nothing.
            notification != null -> Toast.makeText(
                activity, listOfNotNull(notification.title, notification.message).joinToString("\n"), Toast.LENGTH_LONG
            ).show()
        }
    }

    fun showNotification(activity: Activity, notification: Notification2?) = show(activity, notification)

    /**
     * Searches depth first in child order, so the first NotificationView reached is used even if
     * several exist.
     */
    private fun findNotificationView(view: View?): NotificationView? {
        if (view is NotificationView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findNotificationView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}

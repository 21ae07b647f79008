/*
 * Connects a fragment's view to its view model. Once the view exists, onViewCreated subscribes to
 * the view model's error, loading and notification streams with the view lifecycle owner, so these
 * observers stop when the view is destroyed. Errors go through onError, which asks ErrorUtil for a
 * notification, and then to onNotification, which shows it on the host activity. Loading states
 * drive the indicator of getSwipeRefreshLayout. Subclasses supply viewModel and may override the
 * swipe layout lookup and the three handlers.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.base.BaseMVVMActivity
import com.landeto.mf4411.custom_view.Notification2
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.inject

/**
 * A view-binding fragment with a view model: like the base activity, it shows the view model's
 * errors and notifications in the screen's notification view and its loading state in the swipe
 * refresh layout, for as long as the fragment has a view.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel2, VB : ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * Read in onViewCreated, so it must be ready by then. When it is the same instance as the host
     * activity's view model, its errors are left to the activity.
     */
    abstract val viewModel: VM

    /** Turns errors into the notifications that are shown; resolved from Koin on first use. */
    val errorUtil: ErrorUtil by inject()

    /** The host activity, when it is one of the app's. */
    val baseActivity: BaseMVVMActivity<*>?
        get() = activity as? BaseMVVMActivity<*>

    /** The pull-to-refresh layout of the screen: by default the view with id `swipe_refresh_layout`. */
    open fun getSwipeRefreshLayout(): SwipeRefreshLayout? =
        view?.findViewById(R.id.swipe_refresh_layout)

    /**
     * Runs after the view exists, so view and viewLifecycleOwner are valid for every subscription
     * below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the indicator colour before any loading value arrives. Screens without a swipe
        // refresh layout skip this step.
        setRefreshColor(R.color.colorPrimary)
        // An error is shown once, when it comes: the host activity shows those of the view model it shares, and
        // the one the view model still holds was shown before.
        val shown = viewModel.getErrorMessageLiveData().value
        if (viewModel !== baseActivity?.viewModel)
            // LiveData replays its latest value to a new observer, so the value read before
            // subscribing is skipped by identity. A null error is ignored.
            viewModel.getErrorMessageLiveData().observe(viewLifecycleOwner) { error -> error?.takeIf { it !== shown }?.let { onError(it) } }
        // A null loading value counts as not loading.
        viewModel.getLoadingPublishSubject().observe(viewLifecycleOwner) { setLoading(it == true) }
        viewModel.getNotificationLiveData().observe(viewLifecycleOwner) { onNotification(it) }
    }

    /**
     * Does nothing when the view has no swipe refresh layout, so screens without one can still use
     * this base.
     */
    open fun setLoading(isLoading: Boolean) {
        getSwipeRefreshLayout()?.isRefreshing = isLoading
    }

    /**
     * The exception may be null; it goes to errorUtil.get unchanged, together with the flag true.
     */
    open fun onError(ex: Exception?) {
        onNotification(errorUtil.get(ex, true))
    }

    /** Shows [notification] in the screen's notification view; null hides the one shown. */
    open fun onNotification(notification: Notification2?) {
        // Skipped while the fragment is not attached to an activity.
        activity?.let { errorUtil.show(it, notification) }
    }

    /**
     * Goes through onNotification, so an override of it also handles hiding.
     */
    fun hideNotification() = onNotification(null)

    /** Colours the swipe refresh indicator with the colour resource [color]. */
    fun setRefreshColor(@ColorRes color: Int) {
        // Called from onViewCreated; requireContext throws if the fragment is detached.
        getSwipeRefreshLayout()?.setColorSchemeColors(ContextCompat.getColor(requireContext(), color))
    }

    /** Paints the status bar with the colour resource [color]. */
    fun setStatusBarColor(@ColorRes color: Int) {
        // Acts only while attached, and resolves the colour against the activity's context.
        activity?.let { ActivityUtils.setStatusBarColor(it, ContextCompat.getColor(it, color)) }
    }
}

/*
 * Asks every placed SessionWidget instance to refresh by broadcasting APPWIDGET_UPDATE with all
 * their ids, and does nothing when none exist.
 */
package unnamed

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.landeto.mf4411.features.widgets.session.SessionWidget

object SessionWidgetUpdater {
    fun updateWidgets(application: Application, context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(application)
        // Ids are looked up through the application, while the broadcast is built and sent through
        // the given context.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(application, SessionWidget::class.java)
        )

        if (appWidgetIds.isNotEmpty()) {
            val intent = Intent(context, SessionWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            }

            Logger.debug("[SessionWidgetUtil] Sending update request to ${appWidgetIds.size} widgets.")
            // The explicit intent reaches only SessionWidget, and the id array tells its update
            // handler which instances to refresh.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            context.sendBroadcast(intent)
        }
    }
}

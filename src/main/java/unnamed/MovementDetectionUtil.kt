package unnamed

import android.Manifest
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.getBroadcast
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object MovementDetectionUtil {
	/**
	 * Only the latest requested intent is kept, so cancelling before any request does nothing.
	 */
	private var movementPendingIntent: PendingIntent? = null

	fun cancelMovementDetection(context: Context) {
		Logger.debug( "[MovementUtil] cancelAllMovementDetection()")
		movementPendingIntent?.let {
			// Without the activity recognition permission, updates are not removed and the intent
			// is kept.
			if (ID.a(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
				Logger.warn( "[MovementUtil] Not cancelling movementDetection, permission has not been granted.")
				return
			}
			e3.a(context).b(it)
		}
	}

	internal fun requestMovementDetection(context: Context) {
		val intent = Intent("TRANSITIONS_RECEIVER_ACTION")
		// The same action and request code 0 each time, so repeated requests match one broadcast
		// intent.
		movementPendingIntent = getBroadcast(context, 0, intent, FLAG_IMMUTABLE)

		movementPendingIntent?.let {
			if (ID.a(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
				Logger.warn( "[MovementUtil] Not requesting movementDetection, permission has not been granted.")
				return
			}
			val task = e3.a(context).i(0L, it)
			// Both outcomes are only logged, and nothing is retried.
			task.g(::onMovementRequested) // On Success
			task.e(::onMovementRequestFailed) // On Failure
		}
	}

	private fun onMovementRequested(void: Void?) {
		Logger.debug("[MovementUtil] Successfully requested movementDetection")
	}
	private fun onMovementRequestFailed(exception: Exception) {
		Logger.debug("[MovementUtil] Failed to request movementDetection with exception: $exception")
	}
}

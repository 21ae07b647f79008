/*
 * Starts and stops activity-recognition updates from Play services, which are delivered as a
 * broadcast to this app's own package. requestMovementDetection builds and stores the
 * PendingIntent that cancelMovementDetection later removes, so cancelling does nothing until a
 * request has run in this process. Both calls check the ACTIVITY_RECOGNITION permission first and
 * only log a warning when it is missing.
 */
package unnamed

import android.Manifest
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.getBroadcast
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.location.ActivityRecognition

object MovementDetectionUtil {
	/**
	 * Kept so that the same intent can be handed to removeActivityUpdates; null until the first
	 * request.
	 */
	private var movementPendingIntent: PendingIntent? = null

	fun cancelMovementDetection(context: Context) {
		Logger.debug( "[MovementUtil] cancelAllMovementDetection()")
		movementPendingIntent?.let {
			// Without the permission the intent stays registered, and only a warning is logged.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
				Logger.warn( "[MovementUtil] Not cancelling movementDetection, permission has not been granted.")
				return
			}
			ActivityRecognition.getClient(context).removeActivityUpdates(it)
		}
	}

	internal fun requestMovementDetection(context: Context) {
		// Explicit (own package) and mutable, so Play services can add the recognition result to it.
		val intent = Intent("TRANSITIONS_RECEIVER_ACTION").setPackage(context.packageName)
		// Each call replaces the stored reference, even when the permission check below then stops
		// the request.
		movementPendingIntent = getBroadcast(context, 0, intent, FLAG_MUTABLE)

		movementPendingIntent?.let {
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
				Logger.warn( "[MovementUtil] Not requesting movementDetection, permission has not been granted.")
				return
			}
			// An interval of 0 asks for updates as often as the service will deliver them.
			val task = ActivityRecognition.getClient(context).requestActivityUpdates(0L, it)
			task.addOnSuccessListener(::onMovementRequested) // On Success
			task.addOnFailureListener(::onMovementRequestFailed) // On Failure
		}
	}

	private fun onMovementRequested(void: Void?) {
		Logger.debug("[MovementUtil] Successfully requested movementDetection")
	}
	private fun onMovementRequestFailed(exception: Exception) {
		Logger.debug("[MovementUtil] Failed to request movementDetection with exception: $exception")
	}
}

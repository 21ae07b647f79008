package com.landeto.mf4411.utils.movement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.google.android.gms.location.ActivityRecognitionResult

import unnamed.Logger
import unnamed.ParkingNotifications

/**
 * Receiver for movement changes
 * */
class ActivityTransitionReceiver: BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // Detect current activity
        if (!TextUtils.equals("TRANSITIONS_RECEIVER_ACTION", intent.action)) {
            // Only the action used by the service's PendingIntent and receiver filter is handled;
            // other broadcasts leave state untouched.
            return
        }
        // Intents without a recognition result change neither stored activity type.
        if (ActivityRecognitionResult.hasResult(intent)) {
            val activityRecognitionResult = ActivityRecognitionResult.extractResult(intent)
            val activity = activityRecognitionResult?.mostProbableActivity
            val activityType = activity?.type

            // Log changes
            if (currentActivityType != activityType) {
                // New activity type
                Logger.debug("New movement activity detected: $activity")
            }

            // Detect movement
            if (activityType == 0 && currentActivityType == activityType && previousActivityType != activityType && (activity?.confidence ?: 0) >= 80){
                // Movement detected: in vehicle twice in a row after a different activity
                val notification = ParkingNotifications.buildMovementNotification(context)
                ParkingNotifications.showNotification(context, ParkingNotifications.MOVEMENT_CHECKER_NOTIFICATION_ID, notification, "MOVEMENT")
            }

            // Assign current activity as previous before update
            previousActivityType = currentActivityType
            // Assign current recognized activity (4 = unknown)
            currentActivityType = activityType ?: 4
        }
    }

    companion object{
        /**
         * Held in the companion, so the history is shared by every receiver instance. Both start
         * at 4, so the first in-vehicle reading cannot notify and two in a row are needed.
         */
        var currentActivityType = 4
        var previousActivityType = 4
    }
}

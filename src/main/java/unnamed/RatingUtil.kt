/*
 * Decides when to ask for a Play in-app review by counting stopped sessions in shared preferences
 * against a stored trigger. onSessionStopped increments the count and, once it reaches the
 * trigger, requests review info; on success it launches the review flow, and when that flow
 * completes the trigger is raised by 10 so the next request waits ten more sessions.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object RatingUtil {

    private fun Activity.onReviewRequestResult(
        reviewManager: ReviewManager,
        task: Task<ReviewInfo>
    ) {
        if (task.isSuccessful) {
            Logger.log("[RatingUtil] - Requesting review was successful. Starting flow...")

            reviewManager.launchReviewFlow(this, task.result).apply {
                addOnCompleteListener { flowTask ->
                    this@onReviewRequestResult.onReviewFlowFinished(flowTask)
                }
            }
        } else {
            // A failed request leaves the trigger unchanged, so the next stopped session asks
            // again.
            val e = task.exception
            Logger.log("[RatingUtil] - Requesting review was unsuccessful. Message: ${e?.message}")
        }
    }

    private fun Activity.onReviewFlowFinished(task: Task<Void>) {
        Logger.log("[RatingUtil] - User left a review.")
        // Postpone the next review request by raising the session trigger.
        increaseNextSessionTrigger(this)
    }

    private fun incrementSessionCount(context: Context) {
        SharedPrefUtil.RATING_AMOUNT_OF_SESSION_CREATED.saveInt(
            context = context,
            value = SharedPrefUtil.RATING_AMOUNT_OF_SESSION_CREATED.getInt(context) + 1
        )
    }

    /**
     * Example: a trigger of 10 becomes 20, so with a count of 10 the next request comes after ten
     * more stopped sessions.
     */
    fun increaseNextSessionTrigger(context: Context) {
        SharedPrefUtil.RATING_NEXT_SESSION_AMOUNT_TRIGGER.saveInt(
            context = context,
            value = SharedPrefUtil.RATING_NEXT_SESSION_AMOUNT_TRIGGER.getInt(context) + 10
        )
    }

    fun onSessionStopped(activity: Activity) {
        incrementSessionCount(activity)

        if (shouldRequestReview(activity)) {
            val reviewManager = ReviewManagerFactory.create(activity)

            Logger.log("[RatingUtil] - Session stopped threshold hit, requesting review...")

            reviewManager.requestReviewFlow().apply {
                addOnCompleteListener { task ->
                    activity.onReviewRequestResult(
                        reviewManager = reviewManager,
                        task = task
                    )
                }
            }
        }
    }

    /**
     * Uses >=, so once the count reaches the trigger every stop asks until the trigger is raised.
     */
    private fun shouldRequestReview(context: Context): Boolean {
        return SharedPrefUtil.RATING_AMOUNT_OF_SESSION_CREATED.getInt(context) >=
                SharedPrefUtil.RATING_NEXT_SESSION_AMOUNT_TRIGGER.getInt(context)
    }
}

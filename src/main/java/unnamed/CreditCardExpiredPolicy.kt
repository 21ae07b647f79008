package unnamed

import android.content.Context
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.util.concurrent.TimeUnit

/**
 * Evaluates whether the credit card expired panel should be displayed.
 */
object CreditCardExpiredPolicy {

    /**
     * True when the app has been started at least 5 times.
     */
    fun isExpiredStartedEnough(context: Context): Boolean {
        return SharedPrefUtil.CREDIT_CARD_EXPIRED_STARTED_SINCE.getInt(context) >= 5
    }

    /**
     * Checks whether 30 days have passed since the stored shown time.
     */
    fun wasShownRecently(context: Context): Boolean {
        // The window is 30 days, or 2,592,000,000 ms, measured from the stored shown time.
        return CacheClock.isExpired(
            TimeUnit.DAYS.toMillis(30),
            SharedPrefUtil.CREDIT_CARD_EXPIRED_SHOWED_TIME.getLong(context)
        )
    }

    fun incrementExpiredStartCount(context: Context) {
        SharedPrefUtil.CREDIT_CARD_EXPIRED_STARTED_SINCE.saveInt(
            context,
            SharedPrefUtil.CREDIT_CARD_EXPIRED_STARTED_SINCE.getInt(context) + 1
        )
    }

    /**
     * After a reset, the start check stays false until five more increments.
     */
    fun resetExpiredStartCount(context: Context) {
        SharedPrefUtil.CREDIT_CARD_EXPIRED_STARTED_SINCE.saveInt(context, 0)
    }

    fun shouldShowExpiredDialog(context: Context): Boolean {
        // Either condition alone is enough: CacheClock reports the window expired, or there have
        // been five starts.
        return wasShownRecently(context) || isExpiredStartedEnough(context)
    }
}

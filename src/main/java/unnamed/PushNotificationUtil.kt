/*
 * Keeps the server's push-notification registrations in step with the device's settings for each
 * cached customer. Every path first derives one phone number from the first cached customer's
 * phone details. It then loops over all cached customers' numbers, calling the notifications
 * repository once per customer with that shared number. The sync path looks up existing token info
 * and builds the enabled notification types from preferences and feature flags. It then either
 * deletes the registration or awaits the Firebase token and updates it, and update and delete
 * failures are logged per customer rather than thrown.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.landeto.mf4411.domain.push_notification.PushNotificationTokenInfo
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException

class PushNotificationUtil(
    private val notificationsRepository: NotificationsRepository,
    private val customerRepository: CustomerRepository,
    private val phoneDetailRepository: PhoneDetailRepository,
) {

    /**
     * Returns null when there are no cached customers or the first customer's phone details lack a
     * number; only the first customer is consulted.
     */
    private suspend fun getCurrentPhoneNumber(): String? {
        return customerRepository.getCachedCustomers()
            .firstOrNull()
            ?.number
            ?.let { customerNumber -> phoneDetailRepository.loadMyPhoneDetails(customerNumber) }
            ?.msisdn
    }

    /**
     * Logs the notification permission to analytics, then reconciles each cached customer's
     * registration; returns early, without network calls, when no phone number is found.
     */
    suspend fun syncPushNotificationTokenIfNeeded(context: Context) {
        val status = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) "allowed" else "disabled"
        val bundle = Bundle().apply { putString("status", status) }
        Analytics.logEvent(context, "app_notifications", bundle)
        val msisdn = getCurrentPhoneNumber()
        if (msisdn == null) return
        val customerNumbers = customerRepository.getCachedCustomers()
            .asSequence()
            .map { customer -> customer.number }
            .toList()
        // Any exception escaping a customer, such as a non-404 HTTP error or a failed token fetch,
        // ends the whole loop, so later customers are skipped and only a log entry remains.
        try {
            customerNumbers.forEach { customerNumber ->
                try {
                    val info = notificationsRepository.getPushNotificationTokenInfo(
                        customerNumber,
                        msisdn,
                    )
                    saveOrDeletePushNotificationTokenIfNeeded(info, msisdn, customerNumber, context)
                } catch (e: HttpException) {
                    // A 404 means there is no token info for this customer yet
                    if (e.code() != 404) throw e
                    saveOrDeletePushNotificationTokenIfNeeded(
                        tokenInfo = null,
                        msisdn = msisdn,
                        customerNumber = customerNumber,
                        context = context,
                    )
                }
            }
        } catch (e: Exception) {
            var message = "[PushNotificationUtil#syncPushNotificationTokenIfNeeded()] Couldn't "
            message += "determine whether to sync push notification token as fetching tokenInfo "
            message += "failed with exception: ${e.message}"
            Logger.error(message)
            return
        }
    }

    /**
     * A null tokenInfo means no registration exists; its contents are not otherwise inspected.
     */
    private suspend fun saveOrDeletePushNotificationTokenIfNeeded(
        tokenInfo: PushNotificationTokenInfo?,
        msisdn: String,
        customerNumber: String,
        context: Context,
    ) {
        // Example: with the ANPR preference on, the tolling flag on and the temporary-vehicle flag
        // off, the list is offstreet/anpr and tolling/anpr; tolling/anpr is only added when the
        // ANPR preference is also on.
        val enabledNotificationTypes = mutableListOf<String>().apply {
            if (SharedPrefUtil.ANPR_PUSH_NOTIFICATIONS.getBoolean(context)) {
                add("offstreet/anpr")
                if (FeatureFlag.TOLLING_PHASE_ONE.isEnabled()) {
                    add("tolling/anpr")
                }
            }
            if (
                FeatureFlag.TEMPORARY_VEHICLE.isEnabled() &&
                SharedPrefUtil.TEMPORARY_VEHICLE_PUSH_NOTIFICATIONS_ENABLED.getBoolean(context)
            ) {
                add("vehicle/expire")
            }
        }
        // With no types enabled, this deletes only when a registration exists, so a 404 result
        // with everything off makes no call.
        if (enabledNotificationTypes.isEmpty()) {
            if (tokenInfo != null) deletePushNotificationToken(customerNumber, msisdn)
        } else {
            // trimIndent drops the leading and trailing blank lines and the shared 16-space
            // indent, leaving a two-line message.
            var message =
                "\n                [PushNotificationUtil#saveOrDeletePushNotificationTokenIfNeeded()]"
            message += " Updating push token for customer=${customerNumber} with:\n"
            message += "                * type(s): ${enabledNotificationTypes.joinToString(", ")}\n"
            message += "                "
            Logger.info(message.trimIndent())
            // Suspends until the Firebase token task completes; the completion listener resumes
            // with the token or its exception, and the cancel listener cancels this coroutine.
            val firebaseToken = suspendCancellableCoroutine<String> { continuation ->
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(TokenTaskListener(continuation))
                FirebaseMessaging.getInstance().token
                    .addOnCanceledListener(CancelListener(continuation))
            }
            updatePushNotificationToken(customerNumber, msisdn, firebaseToken, enabledNotificationTypes)
            val tag = "PushNotificationUtil#updatePushNotificationToken()"
            val suffix = "customer=${customerNumber} with ${enabledNotificationTypes.size} type(s)."
            Logger.info("[$tag] Successfully updated push tokens for $suffix")
        }
    }

    /**
     * Registers the given token and types for every cached customer under the current phone
     * number; does nothing when no phone number is found.
     */
    suspend fun updatePushNotificationTokens(
        firebaseToken: String,
        enabledNotificationTypes: List<String>,
    ) {
        getCurrentPhoneNumber()?.also { msisdn ->
            customerRepository.getCachedCustomers()
                .asSequence()
                .map { customer -> customer.number }
                .toList()
                .forEach { customerNumber ->
                    updatePushNotificationToken(
                        customerNumber,
                        msisdn,
                        firebaseToken,
                        enabledNotificationTypes,
                    )
                }
        }
    }

    /**
     * Swallows and logs any failure, so callers continue with the next customer and never see the
     * error.
     */
    private suspend fun updatePushNotificationToken(
        customerNumber: String,
        msisdn: String,
        firebaseToken: String,
        enabledNotificationTypes: List<String>,
    ) {
        try {
            notificationsRepository.updatePushNotificationToken(
                customerNumber,
                msisdn,
                firebaseToken,
                enabledNotificationTypes,
            )
        } catch (e: Exception) {
            Logger.error(
                "[PushNotificationUtil#updatePushNotificationToken()] Failed: ${e.message}",
            )
        }
    }

    /**
     * Removes registrations for all cached customers under the current phone number, and does
     * nothing when no phone number is found.
     */
    suspend fun deletePushNotificationTokens() {
        getCurrentPhoneNumber()?.also { msisdn ->
            customerRepository.getCachedCustomers()
                .asSequence()
                .map { customer -> customer.number }
                .toList()
                .forEach { customerNumber ->
                    deletePushNotificationToken(customerNumber, msisdn)
                }
        }
    }

    private suspend fun deletePushNotificationToken(customerNumber: String, msisdn: String) {
        try {
            notificationsRepository.deletePushNotificationToken(customerNumber, msisdn)
        } catch (e: Exception) {
            Logger.error(
                "[PushNotificationUtil#deletePushNotificationToken()] Failed: ${e.message}",
            )
        }
    }

    companion object
}

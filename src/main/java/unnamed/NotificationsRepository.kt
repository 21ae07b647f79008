/*
 * Wraps the backend's push registration calls: Impl passes each call straight to BackendApi and
 * only builds the request body for an update. Backend errors are not caught here, so they reach
 * the suspended caller.
 */
package unnamed

import com.landeto.mf4411.domain.push_notification.DeviceType
import com.landeto.mf4411.domain.push_notification.PushNotificationTokenInfo
import com.landeto.mf4411.domain.push_notification.UpdatePushNotificationTokenBody

/**
 * The push registration of this device for one customer and phone number
 * (/notifications/notifications/customers).
 */
interface NotificationsRepository {
    suspend fun getPushNotificationTokenInfo(customerNumber: String, msisdn: String): PushNotificationTokenInfo

    suspend fun updatePushNotificationToken(
        customerNumber: String,
        msisdn: String,
        firebaseToken: String,
        enabledNotificationTypes: List<String>,
    ): PushNotificationTokenInfo

    suspend fun deletePushNotificationToken(customerNumber: String, msisdn: String)

    class Impl(private val backendApi: BackendApi) : NotificationsRepository {
        override suspend fun getPushNotificationTokenInfo(customerNumber: String, msisdn: String) =
            backendApi.getPushNotificationToken(customerNumber, msisdn)

        // The device type is always ANDROID, and the notification type names are sent as given.
        // The backend's answer is returned unchanged.
        override suspend fun updatePushNotificationToken(
            customerNumber: String,
            msisdn: String,
            firebaseToken: String,
            enabledNotificationTypes: List<String>,
        ) = backendApi.registerPushToken(
            UpdatePushNotificationTokenBody(customerNumber, msisdn, firebaseToken, DeviceType.ANDROID, enabledNotificationTypes)
        )

        // The block body makes this return Unit, whatever the backend call returns.
        override suspend fun deletePushNotificationToken(customerNumber: String, msisdn: String) {
            backendApi.deletePushNotification(customerNumber, msisdn)
        }
    }
}

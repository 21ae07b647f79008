/*
 * Describes a payment option by its type, its title and description in a given language, and an
 * optional list of notifications.
 */
package marlon.mobilefor_4411.core.model

import com.landeto.mf4411.domain.notification.Notification
import java.util.ArrayList

interface PaymentMethod {
    val type: String
    fun getTitle(languageCode: String): String?
    fun getDescription(languageCode: String): String?
    val notifications: ArrayList<Notification>?
}

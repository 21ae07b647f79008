/*
 * Supplies a fixed telco payment method whose title and description come from app string
 * resources, whatever language code is asked for.
 */
package marlon.mobilefor_4411.core.model

import com.landeto.mf4411.App
import com.landeto.mf4411.domain.notification.Notification
import marlon.mobilefor_4411.R

class FakeTelcoPaymentMethod : PaymentMethod {
    /**
     * Each read returns a new empty list, so anything added to it is lost.
     */
    override val notifications: ArrayList<Notification>
        get() = ArrayList()
    override val type = "telco"
    override fun getDescription(languageCode: String): String = App.instance.getString(R.string.telco_fake_payment_method_description)
    override fun getTitle(languageCode: String): String = App.instance.getString(R.string.telco_fake_payment_method_title)
}

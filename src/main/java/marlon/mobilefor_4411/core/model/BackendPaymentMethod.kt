package marlon.mobilefor_4411.core.model

import com.landeto.mf4411.domain.notification.Notification
import com.google.gson.annotations.SerializedName
import unnamed.ContextUtils

data class BackendPaymentMethod(
        @SerializedName("name") override val type: String,
        @SerializedName("title") private val titles: HashMap<String, String>,
        @SerializedName("description") private val descriptions: HashMap<String, String>,
        @SerializedName("notifications") override val notifications: ArrayList<Notification>
) : PaymentMethod {
    /**
     * Keys are the string form of the language id. An unmatched language returns null, with no
     * fallback to another language.
     */
    override fun getTitle(languageCode: String) = titles[ContextUtils.getLanguageId(languageCode).toString()]
    override fun getDescription(languageCode: String) = descriptions[ContextUtils.getLanguageId(languageCode).toString()]
}

/*
 * Builds MailMessage values for support emails from localized string resources. Each
 * resource-based method loads a subject and a body template from the Context and fills the body
 * with its string arguments. It then sets the given recipient and no cc addresses. createEmptyMail
 * reads no resources and leaves subject and body empty.
 */
package unnamed

import android.content.Context

/**
 * The Context is held so strings are resolved at each call, using the context's resources at that
 * time.
 */
class MailComposer2(private val context: Context) : MailComposer {

    override fun createTariffErrorMail(
        recipient: String,
        zone: String,
        city: String
    ): MailMessage {
        val subject = context.getString(
            StringResources.tariffs_error_loading_mail_subject
        )
        // zone is the body's first format argument and city the second, matching the order of the
        // template's placeholders.
        val body = context.getString(
            StringResources.tariffs_error_loading_mail_body,
            zone,
            city
        )

        return MailMessage(
            subject = subject,
            body = body,
            recipient = recipient,
            cc = emptyList()
        )
    }

    override fun createNoCityMail(recipient: String, cityName: String): MailMessage {
        val subject = context.getString(StringResources.parking_revamp_no_city_mailto_subject)
        // cityName is the only format argument of the body template.
        val body = context.getString(
            StringResources.parking_revamp_no_city_mailto_body,
            cityName
        )

        return MailMessage(
            subject = subject,
            body = body,
            recipient = recipient,
            cc = emptyList()
        )
    }

    override fun createPhoneCountryMail(recipient: String, countryCode: String): MailMessage {
        val subject = context.getString(StringResources.phone_country_search_empty_state_mail_subject)
        // countryCode is the only format argument of the body text.
        val body = context.getString(StringResources.phone_country_search_empty_state_mail_text, countryCode)
        return MailMessage(
            subject = subject,
            body = body,
            recipient = recipient,
            cc = emptyList()
        )
    }

    /**
     * Only the recipient is filled; subject and body are empty strings.
     */
    override fun createEmptyMail(
        recipient: String
    ) = MailMessage(
        subject = "",
        body = "",
        recipient = recipient,
        cc = emptyList()
    )
}

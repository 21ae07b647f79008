/*
 * Each method builds a MailMessage for the given recipient from the details passed in, and
 * createEmptyMail takes no details.
 */
package unnamed

/** Builds the support mails the app offers; MailComposer2 fills them from string resources. */
interface MailComposer {

    fun createTariffErrorMail(recipient: String, zone: String, city: String): MailMessage

    fun createNoCityMail(recipient: String, cityName: String): MailMessage

    fun createPhoneCountryMail(recipient: String, countryCode: String): MailMessage

    fun createEmptyMail(recipient: String): MailMessage
}

/*
 * A mail message with subject, body, one recipient and a cc list.
 */
package unnamed

data class MailMessage(
    val subject: String,
    val body: String,
    val recipient: String,
    val cc: List<String>
) {
    override fun toString(): String =
        "Mail(subject=$subject, body=$body, recipient=$recipient, cc=$cc)"
}

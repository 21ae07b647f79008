/*
 * send takes a finished MailMessage, such as one MailComposer builds.
 */
package unnamed

/** Hands a mail to the user's mail app. */
interface MailSender {

    fun send(mail: MailMessage)
}

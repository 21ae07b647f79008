/*
 * Sends a MailMessage by building a mailto URI plus matching intent extras, then starting a
 * chooser so the user picks the app; a new-task flag allows the start from the given context.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

class MailIntentSender(private val context: Context) : MailSender {
    override fun send(mail: MailMessage) {
        // Subject and body are percent-encoded for the URI. The recipient and cc addresses are
        // inserted as given.
        val mailto: String =
            "mailto:" + mail.recipient +
                    "?subject=" + Uri.encode(mail.subject) +
                    "&body=" + Uri.encode(mail.body) +
                    (if (mail.cc.isEmpty()) "" else "&cc=" + mail.cc.joinToString(","))

        // ACTION_SENDTO with mailto data limits the candidates to apps handling that scheme.
        val intent = Intent(Intent.ACTION_SENDTO)
            .apply {
                data = Uri.parse(mailto)
                putExtra(Intent.EXTRA_EMAIL, arrayOf(mail.recipient))
                // An empty cc list is still put as an empty array; only the URI leaves out the cc
                // parameter.
                putExtra(Intent.EXTRA_CC, mail.cc.toTypedArray())
                putExtra(Intent.EXTRA_SUBJECT, mail.subject)
                putExtra(Intent.EXTRA_TEXT, mail.body)
            }.also { intent ->
                // dialog to choose app
                val shareIntent = Intent.createChooser(intent, "")
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(shareIntent)
            }
    }
}

/*
 * Decides whether the reCAPTCHA notice is shown and supplies its text from string resources.
 */
package unnamed

import android.content.Context
import marlon.mobilefor_4411.R

/** The notice Google's reCAPTCHA terms ask for on a screen that reCAPTCHA protects. */
object RecaptchaDisclaimer {

    /** The log-in request carries no reCAPTCHA token (AuthenticationRepository.login), so no notice is due. */
    fun shouldShow(context: Context): Boolean = false

    /**
     * Reads the string through the given context, so it follows that context's locale.
     */
    fun getText(context: Context): CharSequence = context.getString(R.string.google_recaptcha_disclaimer)
}

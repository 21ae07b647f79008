/*
 * Normalises a stored phone number to start with + and formats it with libphonenumber.
 */
package unnamed

import android.content.Context
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

object MsisdnFormatter {

    /**
     * A phone number as stored by the backend ("32470123456", "+32470123456") in international
     * display form ("+32 470 12 34 56"); a number that does not parse is returned as it is.
     */
    fun format(context: Context, msisdn: String): String {
        val util = PhoneNumberUtil.getInstance()
        // Parsing without a region needs the +, so "0032470123456" becomes "+32470123456".
        val international = msisdn.trim().let { if (it.startsWith("+")) it else "+" + it.removePrefix("00") }
        return try {
            util.format(util.parse(international, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: NumberParseException) {
            // On failure the input comes back exactly as given, untrimmed.
            msisdn
        }
    }
}

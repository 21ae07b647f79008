/*
 * Validates one required text field and sets or clears its error in the same call.
 */
package unnamed

import android.widget.EditText
import marlon.mobilefor_4411.R

/**
 * Checks a required form field: it must hold more than blanks. An empty field shows the
 * "can't be empty" error, a filled one clears it.
 */
object FieldValidator {
    @JvmStatic
    fun isValid(field: EditText): Boolean {
        // isNullOrBlank counts a field holding only spaces as empty.
        val valid = !field.text.isNullOrBlank()
        field.error = if (valid) null else field.context.getString(R.string.error_cant_be_empty)
        return valid
    }
}

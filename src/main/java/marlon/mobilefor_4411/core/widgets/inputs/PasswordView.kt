/*
 * Wraps an inflated password TextInputLayout that checks its content with PasswordValidator on
 * every change and reports each new value to an optional PasswordChangedListener. The hint and a
 * format description used in the error message come from styled attributes. Every edit, including
 * setPassword, goes through the watcher: validate sets or clears the error first, then the
 * listener receives the text whatever its validity.
 */
package marlon.mobilefor_4411.core.widgets.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import marlon.mobilefor_4411.R

import marlon.mobilefor_4411.R.styleable as ConfettiStyleableIds
import unnamed.PasswordInputBinding
import unnamed.PasswordValidator

class PasswordView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    private var hint: String?= null
    private var errorFormat: String?= null
    private val binding = PasswordInputBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val arr = context.theme.obtainStyledAttributes(attrs, ConfettiStyleableIds.PasswordView, 0, 0)
        try {
            hint = arr.getString(0)
            errorFormat = arr.getString(1)
        } finally {
            arr.recycle()
        }

        binding.passwordInputLayout.editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Validation runs before the listener call, so the error is already current when
                // the listener sees the text.
                validate()
                listener?.onPasswordChanged(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        binding.passwordInputLayout.hint = hint
    }

    interface PasswordChangedListener {
        fun onPasswordChanged(password: String)
    }

    /**
     * Its null initializer runs after the init block, which does no harm because the watcher reads
     * it only on later edits.
     */
    private var listener: PasswordChangedListener?= null

    fun validate(): Boolean {
        // Valid text clears the error. Otherwise empty text gets the can't-be-empty message, and
        // anything else gets the format message filled with errorFormat.
        return if (PasswordValidator.isValid(binding.passwordInputLayout.editText?.text.toString())) {
            setError(null)
            true
        } else {
            setError(if(binding.passwordInputLayout.editText?.text.toString().isEmpty()) context.getString(R.string.error_cant_be_empty)
            else context.getString(R.string.error_format_field, errorFormat)
            )
            false
        }
    }

    val value: String
        get() = binding.passwordInputLayout.editText?.text.toString()

    /**
     * Public, so callers can show their own error, but the next edit's validate replaces it.
     */
    fun setError(error: String?) {
        binding.passwordInputLayout.error = error
    }

    fun setHint(hint: String) {
        binding.passwordInputLayout.hint = hint
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        binding.passwordInputLayout.editText?.setOnEditorActionListener(listener)
    }

    fun setPassword(password: String) {
        // Triggers the watcher, so both validation and the listener run.
        binding.passwordInputLayout.editText?.setText(password)
    }

    fun setPasswordChangedListener(listener: PasswordChangedListener?) {
        this.listener = listener
    }
}

/*
 * Wraps an inflated TextInputLayout as a text field that can be marked required. The constructor
 * reads a hint and the required flag from styled attributes, applies the hint and attaches a
 * watcher that revalidates after every change. As a result, a required field shows the empty-field
 * error as soon as it is cleared. validate can also be called directly, and value reads the
 * current text.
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
import unnamed.MaterialEditTextBinding

class MaterialEditTextView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {
    private val binding = MaterialEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    private var hint: String?= null
    private var required = false

    init {
        val arr = context.theme.obtainStyledAttributes(attrs, ConfettiStyleableIds.EditTextView, 0, 0)
        try {
            hint = arr.getString(0)
            required = arr.getBoolean(1, false)
        } finally {
            arr.recycle()
        }
        // Programmatic setText also passes through this watcher, so the field is validated
        // immediately.
        binding.textInputLayout.editText?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                validate()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        binding.textInputLayout.hint = hint
    }

    private fun setError(error: String?) {
        binding.textInputLayout.error = error
    }

    /**
     * Non-required fields always pass and have their error cleared. Required ones pass only with
     * non-empty text, and whitespace counts as content.
     */
    fun validate(): Boolean {
        if (required) {
            if (binding.textInputLayout.editText?.text.toString().isNotEmpty()) {
                setError(null)
                return true
            } else {
                setError(context.getString(R.string.error_cant_be_empty))
                return false
            }
        } else {
            setError(null)
            return true
        }
    }

    val value: String
        get() = binding.textInputLayout.editText?.text.toString()

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        binding.textInputLayout.editText?.setOnEditorActionListener(listener)
    }

    fun setText(text: String?) {
        // Goes through the watcher, so the new text is validated at once.
        binding.textInputLayout.editText?.setText(text)
    }

    interface TextChangedListener
}

/*
 * Wraps an inflated search layout and exposes setters for its text field, icon, flag and divider.
 * A single TextWatcher, installed at construction, forwards the text after every change to
 * whichever OnTextChangedListener is set at that moment. The listener can therefore be set or
 * replaced at any time. configure and activate are separate steps: configure sets the keyboard
 * action, and activate focuses the field and opens the keyboard.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import unnamed.CountryFlags
import unnamed.ViewSearchBinding

/**
 * Search field with an optional country flag and divider before the search icon. Every edit is
 * passed to the OnTextChangedListener.
 */
class SearchView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface OnTextChangedListener {
        fun onTextChanged(text: String?)
    }

    /**
     * Inflated with attach set to true, so the layout becomes this FrameLayout's child.
     */
    private val binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true)
    private var onTextChangedListener: OnTextChangedListener? = null

    val searchText: String
        get() = binding.searchEditText.text.toString()

    init {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after any change to the text, including one made by setText, not only on
            // typing; a null Editable reaches the listener as null.
            override fun afterTextChanged(s: Editable?) {
                onTextChangedListener?.onTextChanged(s?.toString())
            }
        })
    }

    fun setOnTextChangedListener(listener: OnTextChangedListener?) {
        // Only one listener is kept: a new one replaces the old, and null stops forwarding.
        onTextChangedListener = listener
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        binding.searchEditText.setOnEditorActionListener(listener)
    }

    fun setEditTextClickListener(listener: OnClickListener?) {
        binding.searchEditText.setOnClickListener(listener)
    }

    fun setHint(@StringRes hint: Int) {
        binding.searchEditText.setHint(hint)
    }

    /** Tints the search icon and the hint. */
    fun setTintColor(@ColorInt tintColor: Int) {
        binding.searchIcon.imageTintList = ColorStateList.valueOf(tintColor)
        binding.searchEditText.setHintTextColor(tintColor)
    }

    fun setCountryFlagVisible(visible: Boolean) {
        binding.countryFlag.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the flag of the country with this code in the field. */
    fun setCountryCode(code: String?) {
        // Always makes the flag visible, even after setCountryFlagVisible(false); hiding it again
        // needs a later call to setCountryFlagVisible(false).
        binding.countryFlag.setImageResource(CountryFlags.getFlagResource(context, code))
        binding.countryFlag.visibility = View.VISIBLE
    }

    fun setDividerVisible(visible: Boolean) {
        binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Makes the input a single line whose keyboard action is "search". */
    fun configure() {
        binding.searchEditText.apply {
            // A single-line field sends the keyboard's action instead of inserting a newline, so a
            // listener set with setOnEditorActionListener receives IME_ACTION_SEARCH when the user
            // submits.
            isSingleLine = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
    }

    /** Focuses the input and opens the keyboard for it. */
    fun activate() {
        binding.searchEditText.requestFocus()
        // If the service is missing or is not an InputMethodManager, the field is still focused
        // but no keyboard is requested.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding.searchEditText, InputMethodManager.SHOW_IMPLICIT)
    }
}

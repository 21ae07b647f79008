/*
 * A vertical LinearLayout holding the label and the text field of its binding. value reads the
 * field's current text, and the two add methods register change watchers on that field.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.ViewEditableSessionPropertyBinding

/**
 * A session property row whose value is typed in (the ticket number of a garage session): a label
 * over a text field.
 */
class EditableSessionPropertyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: ViewEditableSessionPropertyBinding =
        ViewEditableSessionPropertyBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    /** The text typed in. */
    val value: String
        get() = binding.valueEditText.text?.toString() ?: ""

    fun addTextWatcher(watcher: TextWatcher) {
        binding.valueEditText.addTextChangedListener(watcher)
    }

    /**
     * Same as addTextWatcher; every watcher added stays registered, and none replaces another.
     */
    fun addTextChangedListener(watcher: TextWatcher) = addTextWatcher(watcher)
}

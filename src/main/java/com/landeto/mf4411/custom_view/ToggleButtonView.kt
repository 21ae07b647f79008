/*
 * A horizontal toggle with a left and a right option, at most one of them selected. The
 * constructors read the XML attributes into private fields, and onFinishInflate applies them to
 * the inflated views. setSelection keeps the selection state, clickability, selected flags and
 * backgrounds in step. A tap on either container selects that side and then notifies the
 * ToggleListener, while a setSelection call from code does not notify it.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import marlon.mobilefor_4411.R.color as ColorIds
import marlon.mobilefor_4411.R.drawable as DrawableIds
import marlon.mobilefor_4411.R.styleable as StyleableIds
import unnamed.ToggleButtonViewBinding

class ToggleButtonView : LinearLayout {

    private var lhsOption: String? = "Option 1"
    private var rhsOption: String? = "Option 2"
    /**
     * Both false means neither option is selected; setSelection rejects both true.
     */
    private var lhsSelected: Boolean = false
    private var rhsSelected: Boolean = false
    private var textColor: ColorStateList? = null
    /**
     * This is drawn behind the selected option only; the unselected option gets no background.
     */
    private var toggleBackground: Drawable? = null

    /**
     * This is initialized before the init block so the click listeners can be attached there. The
     * init block runs before each secondary constructor body.
     */
    private val binding = ToggleButtonViewBinding.inflate(LayoutInflater.from(context), this)

    private var toggleListener: ToggleListener? = null

    init {
        orientation = HORIZONTAL
        binding.lhsContainer.setOnClickListener { onLhsClicked(this, it) }
        binding.rhsContainer.setOnClickListener { onRhsClicked(this, it) }
    }

    /**
     * Layout inflation calls onFinishInflate, so a view built in code shows the stored values only
     * once the public setters are called.
     */
    constructor(context: Context) : super(context) {
        readAttributes(null)
    }

    /**
     * Class constructor taking only a context and attribute set.
     *
     * @param context A context to inflate a layout with.
     * @param attrs An attributes set to look up attributes and set
     * values based on those.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        readAttributes(attrs)
    }

    // =========================================================================
    // Helper methods
    // =========================================================================

    private fun onLhsClicked(toggleButtonView: ToggleButtonView, view: View) {
        // The selection is applied before the listener runs, so the listener sees the new state.
        // The selected container is unclickable, so tapping it again does nothing.
        toggleButtonView.setSelection(true, false)
        toggleButtonView.toggleListener?.onLhsSelected()
    }

    private fun onRhsClicked(toggleButtonView: ToggleButtonView, view: View) {
        toggleButtonView.setSelection(false, true)
        toggleButtonView.toggleListener?.onRhsSelected()
    }

    fun readAttributes(attrs: AttributeSet?) {
        val a = context.theme.obtainStyledAttributes(
            attrs, StyleableIds.ToggleButtonView,
            0, 0
        )
        try {
            lhsOption = a.getString(
                StyleableIds.ToggleButtonView_tbvLhsOption
            )
            rhsOption = a.getString(
                StyleableIds.ToggleButtonView_tbvRhsOption
            )
            // bg_card_toggle is used when no background attribute is set.
            toggleBackground =
                if (a.hasValue(StyleableIds.ToggleButtonView_tbvToggleBackground)) {
                    a.getDrawable(
                        StyleableIds.ToggleButtonView_tbvToggleBackground
                    )
                } else {
                    ResourcesCompat.getDrawable(
                        context.resources,
                        DrawableIds.bg_card_toggle, null
                    )
                }
            // Without tbvTextColor, a single-color list made from text_main is used.
            textColor = if (a.hasValue(StyleableIds.ToggleButtonView_tbvTextColor))
                a.getColorStateList(StyleableIds.ToggleButtonView_tbvTextColor)
            else
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        context.resources,
                        ColorIds.text_main, null
                    )
                )
            // 0 selects the left option and 1 the right. Any other value, including the -1
            // default, leaves both unselected.
            when (a.getInt(StyleableIds.ToggleButtonView_tbvSelection, -1)) {
                0 -> {
                    lhsSelected = true
                }
                1 -> {
                    rhsSelected = true
                }
            }
        } finally {
            a.recycle()
        }
    }

    fun setOptionText(text: String?, textView: TextView) {
        textView.text = text
    }

    // =========================================================================
    // Inflate
    // =========================================================================

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This stores the background and, through setSelection, already applies it to the selected
        // side.
        setButtonBackground(toggleBackground)
        setTextColor(textColor)
        setLhsText(lhsOption)
        setRhsText(rhsOption)
        setSelection(lhsSelected, rhsSelected)
    }

    // =========================================================================
    // Functional methods
    // =========================================================================

    fun setButtonBackground(background: Drawable?) {
        toggleBackground = background
        // The current selection is re-applied so the new drawable appears on the selected option
        // at once.
        setSelection(lhsSelected, rhsSelected)
    }

    fun setLhsText(text: String?) {
        lhsOption = text
        setOptionText(text, binding.optionA)
    }

    fun setRhsText(text: String?) {
        rhsOption = text
        setOptionText(text, binding.optionB)
    }

    fun setSelection(lhsSelected: Boolean, rhsSelected: Boolean) {
        // Example: setSelection(true, true) throws IllegalArgumentException before any state
        // changes, while (false, false) clears both sides.
        if (lhsSelected && rhsSelected) {
            throw IllegalArgumentException("The LHS and RHS cannot both be selected!")
        }
        this.lhsSelected = lhsSelected
        this.rhsSelected = rhsSelected

        // A selected side stops being clickable, so only the unselected option can be tapped to
        // switch.
        binding.lhsContainer.isClickable = !lhsSelected
        binding.rhsContainer.isClickable = !rhsSelected
        binding.optionA.isSelected = lhsSelected
        binding.optionB.isSelected = rhsSelected
        if (!lhsSelected) {
            binding.optionA.background = null
        } else {
            binding.optionA.background = toggleBackground
        }
        if (!rhsSelected) {
            binding.optionB.background = null
        } else {
            binding.optionB.background = toggleBackground
        }
    }

    fun setTextColor(colors: ColorStateList?) {
        textColor = colors
        // A null list is stored, but the option views keep their current colors.
        colors?.let {
            binding.optionA.setTextColor(it)
            binding.optionB.setTextColor(textColor)
        }
    }

    fun setToggleListener(toggleListener: ToggleListener) {
        this.toggleListener = toggleListener
    }

    /**
     * Called only after a tap on the unselected option, never by setSelection itself.
     */
    interface ToggleListener {
        fun onLhsSelected()
        fun onRhsSelected()
    }
}

/*
 * A labelled on/off switch built from an inflated layout that holds a Switch, a main label and a
 * status label. init inflates the layout, reads the XML attributes, looks up the children and sets
 * the initial checked state without notifying anyone. The component registers itself as the inner
 * switch's listener. Each change updates the status label from the checked or unchecked text, then
 * is forwarded to the one external listener set through setOnCheckedChangeListener.
 * setCheckedSilent changes the state without that forwarding.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import marlon.mobilefor_4411.R.color as ColorIds
import marlon.mobilefor_4411.R.layout as LayoutIds
import unnamed.ResourceIds
import marlon.mobilefor_4411.R.styleable as StyleableIds

class Switch4411 : FrameLayout, CompoundButton.OnCheckedChangeListener {

    private var text: String? = null
    private var labelTextColor: ColorStateList? = null
    /**
     * This is the status text for each state; a null or blank value hides the status label while
     * in that state.
     */
    private var checkedText: String? = null
    private var uncheckedText: String? = null
    /**
     * This is the external listener. Only one is held, and setting null stops forwarding.
     */
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    lateinit var switch: Switch
    lateinit var labelTextView: TextView
    lateinit var statusLabelTextView: TextView

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Tapping the label area flips the switch, so onCheckedChanged updates the status label
     * and calls the external listener.
     */
    private fun toggleOnClick(switch4411: Switch4411, v: View) {
        switch4411.switch.isChecked = !switch4411.switch.isChecked
    }

    private fun setCheckedState(isChecked: Boolean) {
        if (isChecked) {
            // Example: with checkedText "On" and uncheckedText null, checking shows "On" and
            // unchecking hides the status label.
            statusLabelTextView.visibility =
                if (checkedText == null || checkedText!!.isBlank()) View.GONE else View.VISIBLE
            statusLabelTextView.text = checkedText
        } else {
            statusLabelTextView.visibility =
                if (uncheckedText == null || uncheckedText!!.isBlank()) View.GONE else View.VISIBLE
            statusLabelTextView.text = uncheckedText
        }
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // The layout must contain the switch, label, status label and labels-container ids. The !!
        // lookups below throw NullPointerException if any is missing.
        View.inflate(context, LayoutIds.view_switch, this)
        var initialState = false
        if (attrs != null) {
            val a: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.Switch4411,
                0, 0
            )
            try {
                text = a.getString(
                    StyleableIds.Switch4411_android_text
                )
                // The colorPrimary color list is used when no textColor attribute is given.
                labelTextColor = if (a.hasValue(
                        StyleableIds.Switch4411_android_textColor
                    )
                ) {
                    a.getColorStateList(
                        StyleableIds.Switch4411_android_textColor
                    )
                } else {
                    ResourcesCompat.getColorStateList(
                        context.resources,
                        ColorIds.colorPrimary, null)
                }
                checkedText =
                    a.getString(StyleableIds.Switch4411_mf4411_switch_text_checked)
                uncheckedText =
                    a.getString(StyleableIds.Switch4411_mf4411_switch_text_unchecked)
                // android:checked gives the initial state. It is false when the attribute is
                // absent or there is no attribute set.
                initialState =
                    a.getBoolean(StyleableIds.Switch4411_android_checked, false)
            } finally {
                a.recycle()
            }
        }

        switch = findViewById<Switch>(ResourceIds.switch_4411_switch)!!
        labelTextView = findViewById<TextView>(ResourceIds.switch_4411_label)!!
        statusLabelTextView = findViewById<TextView>(ResourceIds.switch_4411_status_label)!!

        // A click anywhere on the labels container flips the switch, just like a tap on the switch
        // itself.
        findViewById<View>(ResourceIds.switch_4411_labels)!!.setOnClickListener { v: View ->
            toggleOnClick(
                this,
                v
            )
        }

        labelTextView.text = text
        setCheckedSilent(initialState)

        switch.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        setCheckedState(isChecked)

        // This runs after the status label update, so the external listener sees the label already
        // matching isChecked.
        onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
    }

    fun setCheckedSilent(checked: Boolean) {
        // The listener is detached while isChecked is set, so neither onCheckedChanged nor the
        // external listener fires. The status label is updated directly instead.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        setCheckedState(checked)
        switch.setOnCheckedChangeListener(this)
    }

    /**
     * Only the external listener is replaced; the inner switch stays wired to this component.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }
}

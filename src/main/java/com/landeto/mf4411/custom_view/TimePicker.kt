/*
 * An hour-and-minute picker made of two NumberPickers: hours from 0 to 23, and minutes in
 * 15-minute steps. The selected time is computed in milliseconds from the two picker values, and
 * hours and minutes are derived back from it. User changes go through onPickerValueChanged, which
 * enforces a 15-minute minimum, swaps the minute labels and notifies the listener. setTime writes
 * both pickers and notifies only when the value differs from the previous one.
 */
package com.landeto.mf4411.custom_view

import android.app.AlarmManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.NumberPicker
import androidx.appcompat.widget.LinearLayoutCompat
import java.util.concurrent.TimeUnit
import unnamed.TimePickerBinding

class TimePicker(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {
    /**
     * This is initialized before the init block, which uses it in setupPickers.
     */
    private val binding = TimePickerBinding.inflate(LayoutInflater.from(context), this)
    private val minuteStep = 15

    private val minuteLabels: Array<String> = arrayOf("0", "15", "30", "45")
    private val minuteLabelsNoZero: Array<String> = arrayOf("", "15", "30", "45")
    private var onTimeChangedListener: OnTimeChangedListener? = null

    private val valueChangeListener =
        NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            onPickerValueChanged(picker, oldVal, newVal)
        }

    val hours: Int
        get() = (time / AlarmManager.INTERVAL_HOUR).toInt()

    val minutes: Int
        get() = (time % AlarmManager.INTERVAL_HOUR / 60000L).toInt()

    /**
     * Example: hours picker 2 and minutes picker 3 give 2 × 3,600,000 + 3 × 15 × 60,000 =
     * 9,900,000 ms. hours then reads 2 and minutes reads 45.
     */
    val time: Long
        get() = binding.hours.value * AlarmManager.INTERVAL_HOUR + binding.minutes.value * minuteStep * 60000L

    // -------------------------------------------------------------------------
    // Init

    init {
        orientation = HORIZONTAL
        setupPickers()
    }

    private fun setupPickers() {
        with(binding) {
            // Set up the hour picker
            hours.apply {
                minValue = 0
                maxValue = 23
                setOnValueChangedListener(valueChangeListener)
            }

            // Set up the minute picker
            minutes.apply {
                minValue = 0
                // (60 − 15) / 15 = 3, so indices 0–3 match the four entries of each label array.
                maxValue = (60 - minuteStep) / minuteStep
                displayedValues = minuteLabels
                setOnValueChangedListener(valueChangeListener)
            }
        }
    }

    internal fun onPickerValueChanged(picker: NumberPicker, oldVal: Int, newVal: Int) {
        with(binding) {
            // If all pickers are 0s, then set the time to the minimum value
            if (hours.value == 0 && minutes.value == 0) {
                // This moves the minutes to index 1 (15 min). setTime notifies the listener
                // itself, and the listener is notified again below.
                setTime(TimeUnit.MINUTES.toMillis(15L))
            }

            // If hours is zero, hide the first minute label
            minutes.displayedValues = if (hours.value == 0) minuteLabelsNoZero else minuteLabels

            onTimeChangedListener?.onTimeChanged(hours.value, minutes.value * minuteStep, time)
        }
    }

    fun setOnValueChangedListener(onTimeChangedListener: OnTimeChangedListener?) {
        this.onTimeChangedListener = onTimeChangedListener
        // This re-applies the current time. Because the time equals the previous value, the new
        // listener is not called.
        setTime(time)
    }

    /**
     * setTime does not swap the minute labels or apply the 15-minute minimum; only
     * onPickerValueChanged does those.
     */
    fun setTime(time: Long) {
        val previousTime =
            binding.hours.value * AlarmManager.INTERVAL_HOUR + binding.minutes.value * minuteStep * 60000L
        val hours = (time / AlarmManager.INTERVAL_HOUR).toInt()
        // The picker keeps whole 15-minute steps: 20 minutes selects index 1 (15). The listener
        // still receives 20 and the unrounded time.
        val minutes = (time % AlarmManager.INTERVAL_HOUR / 60000L).toInt()

        with(binding) {
            this.hours.value = hours
            this.minutes.value = minutes / minuteStep
        }

        if (time != previousTime) {
            onTimeChangedListener?.onTimeChanged(hours, minutes, time)
        }
    }

    interface OnTimeChangedListener {
        /**
         * Called when the selected time changes
         * @param hours The hours
         * @param minutes The minutes
         * @param time The time in milliseconds
         */
        fun onTimeChanged(hours: Int, minutes: Int, time: Long)
    }
}

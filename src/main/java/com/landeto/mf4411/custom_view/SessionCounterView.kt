/*
 * Shows the time elapsed since a start date in one text field, formatted by DateUtils;
 * updateElapsed also returns the seconds-within-the-minute part of that elapsed time.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.SessionCounterBinding
import unnamed.DateUtils

class SessionCounterView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet){
    private val binding = SessionCounterBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateElapsed(timeStart: Date): Long {
        binding.timeText.text = context?.let { DateUtils.formatElapsed(it, timeStart) }
        // For example, 125 000 ms elapsed is 125 s, which gives 5.
        return TimeUnit.MILLISECONDS.toSeconds(Date().time - timeStart.time) % 60
    }

    fun setTime(time: Date) = with(binding) {
        timeText.text = DateUtils.formatElapsed(context, time)
    }
}

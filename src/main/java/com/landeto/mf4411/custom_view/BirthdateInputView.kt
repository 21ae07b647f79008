/*
 * Collects a birth date through separate day, month and year fields and publishes through
 * inputValid whether they form a complete, non-future date. Every text change runs validateInput
 * through one shared watcher; it recolours each field's wrapper, updates inputValid and moves
 * focus forward after a complete day or month. onFinishInflate must run before anything touches
 * the fields, since it inflates the layout, binds the lateinit views and attaches the watcher.
 * setBirthDate fills the fields with the watcher detached, then validates once.
 */
package com.landeto.mf4411.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import java.util.Date
import marlon.mobilefor_4411.R.drawable as DrawableIds
import marlon.mobilefor_4411.R.layout as LayoutIds
import marlon.mobilefor_4411.R.id as ResourceIds
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData

class BirthdateInputView : FrameLayout {

    /**
     * Starts false in every constructor; validateInput assigns it only when the result changes,
     * since LiveData notifies observers on every assignment.
     */
    val inputValid = MutableLiveData<Boolean>()

    lateinit var dayWrapper: View
    lateinit var monthWrapper: View
    lateinit var yearWrapper: View
    lateinit var day: TextInputEditText
    lateinit var month: TextInputEditText
    lateinit var year: TextInputEditText

    constructor(context: Context) : super(context) {
        inputValid.value = false
        previewEditModeDate()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inputValid.value = false
        previewEditModeDate(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inputValid.value = false
        previewEditModeDate(attrs)
    }

    /**
     * Parses all three fields without guarding, so an empty or non-numeric field throws
     * NumberFormatException; it is reached only once validation has passed. The month is shifted
     * to Calendar's zero-based form, and the time of day stays at the current time.
     */
    private fun getForcedBirthDate(): Date {
        val dayValue = day.text.toString().toInt()
        val monthValue = month.text.toString().toInt()
        val yearValue = year.text.toString().toInt()

        return Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, dayValue)
            set(Calendar.MONTH, monthValue - 1)
            set(Calendar.YEAR, yearValue)
        }.time
    }

    /**
     * Only in the layout editor preview does this fill in a fixed sample date.
     */
    private fun previewEditModeDate(attrs: AttributeSet? = null) {
        if (isInEditMode) {
            setBirthDate(
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, 1987)
                    set(Calendar.MONTH, 6)
                    set(Calendar.DAY_OF_MONTH, 16)
                }.time
            )
        }
    }

    private fun removeTextWatchers() {
        day.removeTextChangedListener(inputChangedTextWatcher)
        month.removeTextChangedListener(inputChangedTextWatcher)
        year.removeTextChangedListener(inputChangedTextWatcher)
    }

    private fun addTextWatchers() {
        day.addTextChangedListener(inputChangedTextWatcher)
        month.addTextChangedListener(inputChangedTextWatcher)
        year.addTextChangedListener(inputChangedTextWatcher)
    }

    /**
     * Valid fields get the gray-stroke background, invalid ones the red-stroke one.
     */
    private fun setWrapperValid(v: View, valid: Boolean) {
        val bgResId = if (valid) DrawableIds.bg_gray_stroke_white_solid else DrawableIds.bg_red_stroke_white_solid
        v.background = ResourcesCompat.getDrawable(
            resources,
            bgResId,
            null
        )
    }

    private fun validateInput(): Boolean {
        // Empty fields count as 0, which fails every range check below.
        val dayValue = if (day.text.toString().isEmpty()) 0 else day.text.toString().toInt()
        val monthValue = if (month.text.toString().isEmpty()) 0 else month.text.toString().toInt()
        val yearValue = if (year.text.toString().isEmpty()) 0 else year.text.toString().toInt()

        var isMonthValid = monthValue in 1..12
        var isYearValid = yearValue > 1900
        // With a valid month and year the day is checked against that month's real length, e.g.
        // day 29, month 02, year 2023 gives a maximum of 28 and fails; otherwise only 1..31
        // passes.
        var isDayValid = if (isYearValid && isMonthValid) {
            val cal = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.MONTH, monthValue - 1)
                set(Calendar.YEAR, yearValue)
            }

            val minDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
            val maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            dayValue in minDay..maxDay
        } else {
            dayValue in 1..31
        }

        // Check if birthdate is after today
        if (isDayValid && isMonthValid && isYearValid) {
            val formDate = getForcedBirthDate()
            // Start of today; because getForcedBirthDate keeps the current time of day, a date
            // equal to today also lands after this and is rejected.
            val todayDate = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, getActualMinimum(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, getActualMinimum(Calendar.MINUTE))
                set(Calendar.SECOND, getActualMinimum(Calendar.SECOND))
                set(Calendar.MILLISECOND, getActualMinimum(Calendar.MILLISECOND))
            }.time

            if (formDate.after(todayDate)) {
                isDayValid = false
                isMonthValid = false
                isYearValid = false
            }
        }

        val dateComplete = isDayValid && isMonthValid && isYearValid

        // An empty field keeps the neutral background even though it leaves the date incomplete.
        setWrapperValid(dayWrapper, isDayValid || day.text.toString().isEmpty())
        setWrapperValid(monthWrapper, isMonthValid || month.text.toString().isEmpty())
        setWrapperValid(yearWrapper, isYearValid || year.text.toString().isEmpty())

        if (inputValid.value != dateComplete) {
            inputValid.value = dateComplete
        }

        // Auto-advances once a valid two-digit day or month is typed, e.g. "07" in day moves the
        // cursor to the end of month.
        if (day.hasFocus() && isDayValid && day.text.toString().length == 2) {
            month.requestFocus()
            month.setSelection(month.text.toString().length)
        } else if (month.hasFocus() && isMonthValid && month.text.toString().length == 2) {
            year.requestFocus()
            year.setSelection(year.text.toString().length)
        }

        return dateComplete
    }

    /**
     * Watchers are removed by identity, so reassigning this after onFinishInflate leaves the old
     * instance attached.
     */
    var inputChangedTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        override fun afterTextChanged(s: Editable?) {
            validateInput()
        }
    }

    /**
     * Returns null unless the last validation produced a complete date.
     */
    fun getBirthDate(): Date? = if (inputValid.value == true) getForcedBirthDate() else null

    override fun onFinishInflate() {
        super.onFinishInflate()

        val containerView: View = inflate(context, LayoutIds.view_birthdate_input, this)

        dayWrapper = containerView.findViewById<View>(ResourceIds.birthdate_day_wrapper)!!
        monthWrapper = containerView.findViewById<View>(ResourceIds.birthdate_month_wrapper)!!
        yearWrapper = containerView.findViewById<View>(ResourceIds.birthdate_year_wrapper)!!
        // The text fields are searched from rootView, the top of the whole view hierarchy, while
        // the wrappers come from the inflated container.
        day = rootView.findViewById<TextInputEditText>(ResourceIds.birthdate_day)!!
        month = rootView.findViewById<TextInputEditText>(ResourceIds.birthdate_month)!!
        year = rootView.findViewById<TextInputEditText>(ResourceIds.birthdate_year)!!

        addTextWatchers()
    }

    fun setBirthDate(date: Date?) {
        // Detaching the watcher keeps the three setText calls from validating and shifting focus
        // on each partial state.
        removeTextWatchers()

        // Clearing skips validation, so inputValid and the wrapper backgrounds keep their previous
        // values.
        if (date == null) {
            day.setText(null)
            month.setText(null)
            year.setText(null)
            addTextWatchers()
            return
        }

        val dateCalendar = Calendar.getInstance().apply {
            time = date
        }

        // Pads to fixed widths, e.g. day 5 becomes "05" and year 987 becomes "0987".
        val dayText = dateCalendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        val monthText = (dateCalendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
        val yearText = dateCalendar.get(Calendar.YEAR).toString().padStart(4, '0')

        day.setText(dayText)
        month.setText(monthText)
        year.setText(yearText)
        validateInput()

        addTextWatchers()
    }
}

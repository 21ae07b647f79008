/*
 * Edits one traveller's name, email, gender and birth date, passing each change to the view model
 * and returning the saved traveller to the caller. onCreate registers the view model observers and
 * the input listeners, then asks the view model to load the traveller from the "traveller" extra,
 * which may be absent. The first travellerLive value fills the text fields and builds the date
 * picker; later values only refresh the gender. When travellerSavedLive emits, the traveller goes
 * back under the same "traveller" key with RESULT_OK, and the activity finishes.
 */
package com.landeto.mf4411.features.core.nmbs.traveller

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import com.landeto.mf4411.domain.nmbs.Gender
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ColorResolver
import unnamed.DateUtils
import unnamed.NmbsTravellerBinding
import unnamed.NmbsTravellerViewModel
import unnamed.onTextChanged
import unnamed.hideKeyboard
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class NmbsTravellerActivity : BaseViewBindingMVVMActivity<NmbsTravellerViewModel, NmbsTravellerBinding>() {

    companion object {

        fun newIntent(context: Context, traveller: NmbsTraveller?): Intent {

            val intent = Intent(context, NmbsTravellerActivity::class.java)

            // The extra is added only for a non-null traveller; onCreate reads it back with
            // getParcelable under the same key.
            traveller?.run { intent.putExtra("traveller", this) }

            return intent
        }

        /**
         * The value comes from the field itself rather than the callback argument s; both hold the
         * current text.
         */
        private fun onFirstNameChanged(activity: NmbsTravellerActivity, binding: NmbsTravellerBinding, s: String) {

            activity.viewModel.setFirstName(binding.firstname.text.toString())
        }

        private fun onLastNameChanged(activity: NmbsTravellerActivity, binding: NmbsTravellerBinding, s: String) {

            activity.viewModel.setLastName(binding.lastname.text.toString())
        }

        private fun onEmailChanged(activity: NmbsTravellerActivity, binding: NmbsTravellerBinding, s: String) {

            activity.viewModel.setEmail(binding.email.text.toString())
        }

        private fun onGenderRowClicked(activity: NmbsTravellerActivity, view: View) {

            activity.showGenderDialog()
        }

        private fun onSubmitClicked(activity: NmbsTravellerActivity, view: View) {

            hideKeyboard(activity)

            activity.viewModel.submit()
        }

        /**
         * datePicker stays null until the first traveller is bound, so a tap before then does
         * nothing.
         */
        private fun onBirthDateClicked(activity: NmbsTravellerActivity, view: View) {

            activity.datePicker?.show(activity.supportFragmentManager, null)
        }

        /**
         * The month is zero-based, as Calendar expects. Each getInstance keeps the current time of
         * day, so the date sent to the view model and the one shown can differ by a few
         * milliseconds.
         */
        private fun onBirthDateSet(activity: NmbsTravellerActivity, view: DatePickerDialog, year: Int, month: Int, day: Int) {

            activity.viewModel.setBirthDate(
                Calendar.getInstance().apply { this.set(year, month, day) }.time
            )

            activity.showBirthDate(Calendar.getInstance().apply { this.set(year, month, day) }.time)
        }

        private fun onTravellerLoaded(activity: NmbsTravellerActivity, traveller: NmbsTraveller) {

            activity.bindTraveller(traveller)
        }

        private fun onSubmitEnabledChanged(activity: NmbsTravellerActivity, enabled: Boolean) {

            activity.viewBinding?.submit?.isEnabled = enabled
        }

        private fun onTravellerSaved(activity: NmbsTravellerActivity, traveller: NmbsTraveller?) {

            val intent = Intent()

            intent.putExtra("traveller", traveller)

            activity.setResult(Activity.RESULT_OK, intent)

            activity.finish()
        }

        /**
         * The chosen index is stored even when the display string maps to no Gender, in which case
         * the view model's gender is left unchanged.
         */
        private fun onGenderSelected(
            activity: NmbsTravellerActivity,
            values: Array<String>,
            di: DialogInterface,
            index: Int
        ) {

            activity.selectedGenderIndex = index

            val gender = Gender.getGenderFromDisplayString(values[index], activity)

            gender?.run { activity.viewModel.setGender(this) }

            di.dismiss()
        }
    }

    override val viewModel: NmbsTravellerViewModel by viewModel()

    /**
     * Guards the text fields so later travellerLive emissions don't overwrite what the user typed
     * with setText.
     */
    private var fieldsPopulated = false

    private var datePicker: DatePickerDialog? = null

    /**
     * Used as the checked item of the gender dialog; -1 means no item is checked.
     */
    private var selectedGenderIndex = 0

    override fun inflateBinding(layoutInflater: LayoutInflater): NmbsTravellerBinding {

        return NmbsTravellerBinding.inflate(layoutInflater)
    }

    private fun showBirthDate(date: Date?) {

        date?.run { viewBinding?.birthDate?.text = DateUtils.formatDateSlash(this) }
    }

    private fun bindListeners() {

        // Throws if the binding was not inflated.
        val v = viewBinding!!

        val activity = this

        v.firstname.onTextChanged { s -> onFirstNameChanged(activity, v, s) }

        v.lastname.onTextChanged { s -> onLastNameChanged(activity, v, s) }

        v.email.onTextChanged { s -> onEmailChanged(activity, v, s) }

        v.gender.setOnClickListener { view -> onGenderRowClicked(activity, view) }

        v.submit.setOnClickListener { view -> onSubmitClicked(activity, view) }

        v.birthDate.setOnClickListener { view -> onBirthDateClicked(activity, view) }
    }

    private fun observeViewModel() {

        val activity = this

        viewModel.travellerLive.observe(this) { traveller ->

            onTravellerLoaded(activity, traveller)
        }

        viewModel.submitEnabledLive.observe(this) { enabled ->

            onSubmitEnabledChanged(activity, enabled)
        }

        viewModel.travellerSavedLive.observe(this) { traveller ->

            onTravellerSaved(activity, traveller)
        }
    }

    fun initDatePicker(startDate: Date?) {

        // Month 0 is January, so the picker opens on 1 January 1990 unless the traveller already
        // has a birth date.
        val chooseDate = Calendar.getInstance().apply { this.set(1990, 0, 1) }

        startDate?.run { chooseDate.time = this }

        val activity = this

        datePicker = DatePickerDialog.newInstance(
            { view, year, month, day ->

                onBirthDateSet(activity, view, year, month, day)
            },
            chooseDate.get(Calendar.YEAR),
            chooseDate.get(Calendar.MONTH),
            chooseDate.get(Calendar.DAY_OF_MONTH)
        )

        datePicker?.run {
            this.setMaxDate(Calendar.getInstance().apply { this.time = Date(System.currentTimeMillis()) })

            // Birth dates reach back at most 150 years
            this.setMinDate(
                Calendar.getInstance().apply {
                    // 54,750 days is 150 × 365, ignoring leap days, so the limit falls about 37
                    // days short of 150 calendar years.
                    this.time = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(54_750))
                }
            )

            this.setAccentColor(ColorResolver.getColor(this@NmbsTravellerActivity, R.color.blue_dark))

            this.showYearPickerFirst(true)
        }
    }

    fun showGenderDialog() {

        val values = Gender.stringValues(this)

        val builder = AlertDialog.Builder(this, R.style.CustomNmbsDialog)

        builder.setTitle(R.string.traveller_details_title)

        val activity = this

        builder.setSingleChoiceItems(values, selectedGenderIndex) { di, i ->
            onGenderSelected(activity, values, di, i)
        }

        builder.show()
    }

    /**
     * The first call fills the text fields, shows the birth date and builds the date picker; every
     * call updates the gender row and the dialog index.
     */
    fun bindTraveller(traveller: NmbsTraveller) {

        if (!fieldsPopulated) {

            viewBinding!!.run {
                firstname.setText(traveller.firstName)
                lastname.setText(traveller.lastName)
                email.setText(traveller.getEmailAddress())
            }

            fieldsPopulated = true

            showBirthDate(traveller.getBirthDate())

            initDatePicker(traveller.getBirthDate())
        }

        viewBinding?.run {
            gender.setValue(traveller.getGender()?.getGenderDisplayString(baseContext))
        }

        // The dialog checks the item at this position, so Gender.stringValues must list genders in
        // ordinal order. A traveller without a gender yields -1.
        selectedGenderIndex = traveller.getGender()?.ordinal ?: -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        observeViewModel()

        bindListeners()

        val extras = intent.extras

        // With no extras, loadTraveller receives null.
        viewModel.loadTraveller(extras?.getParcelable<NmbsTraveller>("traveller"))
    }
}

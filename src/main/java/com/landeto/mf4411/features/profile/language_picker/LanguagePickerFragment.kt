/*
 * Lets the user pick the nl, fr or en language tag from a radio group, with the button that
 * matches the current locale preselected. The save button starts disabled and turns on only when
 * the checked button differs from that preselection. Saving asks for confirmation in an
 * AlertDialog. OK passes the tag to App.instance.setLanguage and to AppCompatDelegate, and Cancel
 * just cancels the dialog.
 */
package com.landeto.mf4411.features.profile.language_picker

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.landeto.mf4411.App
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.BaseViewModelFragment
import unnamed.ContextUtils
import unnamed.LanguagePickerBinding
import unnamed.LanguagePickerViewModel
import androidx.core.os.LocaleListCompat

class LanguagePickerFragment : BaseViewModelFragment<LanguagePickerViewModel, LanguagePickerBinding>() {

    override val viewModel : LanguagePickerViewModel by viewModel()

    @Suppress("UNUSED_PARAMETER")
    fun onSaveClick(binding: LanguagePickerBinding, view: View) {
        val radioGroupCheckedId = binding.radioGroup.checkedRadioButtonId
        // Any other checked id falls to "en", including -1 when nothing is checked.
        val locale = when (radioGroupCheckedId) {
            R.id.nl -> "nl"
            R.id.fr -> "fr"
            else -> "en"
        }

        context?.let { _context ->
            val alert = AlertDialog.Builder(_context)
            alert.setTitle(R.string.profile_language_ios_alert_title)
            alert.setMessage(R.string.profile_language_save_alert_description)

            alert.setPositiveButton(R.string.general_ok){ dialog, _ ->
                App.instance.setLanguage(locale)
                // A single tag such as "fr" becomes the whole application locale list, and
                // AppCompat may recreate running activities to apply it.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(locale))
            }

            alert.setNegativeButton(R.string.general_cancel){ dialog, which ->
                onCancelClick(dialog, which)
            }

            alert.show()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCancelClick(dialog: DialogInterface, i : Int){
        dialog.cancel()
    }

    private fun setupLanguageSelection() = with(binding) {
        // Any language other than nl or fr preselects en, so a "de" locale checks the en button.
        val currentLanguage = ContextUtils.getLocale(requireContext()).language
        val currentCheckedRadioButton = when (currentLanguage) {
            "nl" -> R.id.nl
            "fr" -> R.id.fr
            else -> R.id.en
        }
        radioGroup.check(currentCheckedRadioButton)

        // The initial check runs before the listener is attached, so preselection alone never
        // enables saving.
        saveButton.isEnabled = false

        // Saving is only possible once a different language has been picked
        radioGroup.setOnCheckedChangeListener { _, _ ->
            saveButton.isEnabled = radioGroup.checkedRadioButtonId != currentCheckedRadioButton
        }

        // Here this is the binding taken from with(binding), which onSaveClick reads the checked
        // id from.
        saveButton.setOnClickListener { onSaveClick(this, it) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLanguageSelection()
        // The screen is tracked on every view creation, including after the view is recreated.
        Analytics.trackScreen(view.context, "language_picker")
    }

    fun provideViewModel() = viewModel
    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        LanguagePickerBinding.inflate(layoutInflater, container, false)
}

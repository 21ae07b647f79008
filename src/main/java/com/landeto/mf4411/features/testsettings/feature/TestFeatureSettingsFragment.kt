/*
 * A debug screen where testers view and change stored boolean flags and per-feature testing
 * overrides. onViewCreated loads each switch from SharedPrefUtil before attaching the listener
 * that writes changes back. populateFeatureViews then builds one checkbox row per testable
 * FeatureFlag, sorted into a local-only container and a remote container. The remote-config
 * override switch both saves its value and rebuilds those rows, because the remote checkboxes are
 * enabled only while it is on. The screen also fetches the Firebase messaging token in the
 * background, shows it, and copies it to the clipboard on a long press.
 */
package com.landeto.mf4411.features.testsettings.feature

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.google.firebase.messaging.FirebaseMessaging
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.inputs.custom.CheckBoxBlockView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.ColorResolver
import unnamed.FeatureFlag
import unnamed.FeatureSettingsBinding

class TestFeatureSettingsFragment : BaseViewModelFragment<BaseViewModel2, FeatureSettingsBinding>() {

    override val viewModel by viewModel<BaseViewModel2>()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FeatureSettingsBinding = FeatureSettingsBinding.inflate(layoutInflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackListener()
        // Every block gets its stored value before any listener is attached below, so loading the
        // initial state never runs a save callback.
        binding.overrideBlock.setCheckedSilent(
            SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.getBoolean(view.context)
        )
        binding.overrideBlock.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.saveBoolean(buttonView.context, isChecked)
            // The rows are rebuilt so that each remote checkbox's enabled state picks up the
            // override value just saved.
            populateFeatureViews(buttonView.context)
        }

        // The garage settings block is checked if any of its related flags is set
        val garageSettingPreferenceValue =
            SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.getBoolean(view.context) ||
                SharedPrefUtil.ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_1_SHOWN.getBoolean(view.context) ||
                SharedPrefUtil.ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_2_SHOWN.getBoolean(view.context)

        // The three garage preferences are read with OR. If only tooltip 1 is stored as true, the
        // block still shows as checked.
        binding.whatsnewGarageSettings.setCheckedSilent(
            garageSettingPreferenceValue
        )

        binding.labelMigration.setCheckedSilent(
            SharedPrefUtil.LABEL_CACHE_MIGRATION.getBoolean(view.context)
        )
        binding.appOnboardingShown.setCheckedSilent(
            SharedPrefUtil.APP_ONBOARDING_SHOWN.getBoolean(view.context)
        )
        binding.temporaryVehicleTooltipShown.setCheckedSilent(
            SharedPrefUtil.TEMPORARY_VEHICLE_ONBOARDING_TOOLTIP_SHOWN.getBoolean(view.context)
        )
        binding.geofencedNotificationSpamFilter.setCheckedSilent(
            SharedPrefUtil.GEOFENCE_NOTIFICATIONS_SPAM_FILTER.getBoolean(view.context)
        )
        binding.profileRevampTooltipsShown.setCheckedSilent(
            SharedPrefUtil.PROFILE_REVAMP_ONBOARDING_SHOWN.getBoolean(view.context)
        )
        binding.sessionNotificationImprovementWarningDismissed.setCheckedSilent(
            SharedPrefUtil.OBSTRUCTION_NOTIFICATION_DISMISSED.getBoolean(view.context)
        )
        binding.tariffsWhatsNewShown.setCheckedSilent(
            SharedPrefUtil.TARIFFS_WHATS_NEW_SHOWN.getBoolean(view.context)
        )
        binding.tariffsTooltipsShown.setCheckedSilent(
            SharedPrefUtil.TARIFF_ONBOARDING_TOOLTIPS_SHOWN.getBoolean(view.context)
        )

        // One toggle writes the same value to all three garage preferences. Unchecking after the
        // OR example above therefore resets all of them to false.
        binding.whatsnewGarageSettings.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS.saveBoolean(buttonView.context, isChecked)
            SharedPrefUtil.ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_1_SHOWN.saveBoolean(
                buttonView.context,
                isChecked
            )
            SharedPrefUtil.ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_2_SHOWN.saveBoolean(
                buttonView.context,
                isChecked
            )
        }
        binding.labelMigration.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.LABEL_CACHE_MIGRATION.saveBoolean(buttonView.context, isChecked)
        }
        binding.appOnboardingShown.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.APP_ONBOARDING_SHOWN.saveBoolean(buttonView.context, isChecked)
        }
        binding.temporaryVehicleTooltipShown.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.TEMPORARY_VEHICLE_ONBOARDING_TOOLTIP_SHOWN.saveBoolean(
                buttonView.context,
                isChecked
            )
        }
        binding.geofencedNotificationSpamFilter.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.GEOFENCE_NOTIFICATIONS_SPAM_FILTER.saveBoolean(buttonView.context, isChecked)
        }
        binding.profileRevampTooltipsShown.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.PROFILE_REVAMP_ONBOARDING_SHOWN.saveBoolean(buttonView.context, isChecked)
        }
        binding.sessionNotificationImprovementWarningDismissed.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.OBSTRUCTION_NOTIFICATION_DISMISSED.saveBoolean(buttonView.context, isChecked)
        }
        binding.tariffsWhatsNewShown.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.TARIFFS_WHATS_NEW_SHOWN.saveBoolean(buttonView.context, isChecked)
        }
        binding.tariffsTooltipsShown.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefUtil.TARIFF_ONBOARDING_TOOLTIPS_SHOWN.saveBoolean(buttonView.context, isChecked)
        }

        // The completion callback captures this local copy, so it updates the views created in
        // this call instead of reading the fragment's binding property whenever the token arrives.
        val binding = this.binding
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            binding.firebaseToken.setValue(task.result)
            binding.firebaseToken.setOnLongClickListener {
                copyToClipboard("Firebase token", task.result)
                true
            }
        }
        // This first build reads the override preference loaded above. Later builds come from the
        // override switch's listener.
        populateFeatureViews(view.context)
    }

    /**
     * Both containers are emptied first, so calling this again, as the override switch does,
     * replaces the rows instead of adding duplicates.
     */
    fun populateFeatureViews(context: Context) {
        binding.localFeatureContainer.removeAllViews()
        binding.remoteFeatureContainer.removeAllViews()

        // Only features whose toggle is ready to be tested or already completed get a row. Every
        // other FeatureFlag value is left off this screen.
        FeatureFlag.values().filter {
            it.getToggle().isReadyToBeTested() || it.getToggle().isFeatureCompleted()
        }.forEach { feature ->
            val view = CheckBoxBlockView(context).apply {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // LinearLayout margins are given in pixels, so this puts 10 px above and below
                // each row whatever the screen density.
                lp.setMargins(0, 10, 0, 10)
                layoutParams = lp
            }

            view.findViewById<LinearLayout>(R.id.item)?.let { linearLayout ->
                linearLayout.background = ColorResolver.getDrawable(context, R.drawable.bg_gray_stroke)
                // A tap anywhere on the row goes through onCheckRowClicked, which flips the
                // checkbox and so fires its change listener further down.
                linearLayout.setOnClickListener {
                    onCheckRowClicked(linearLayout, it)
                }
            }

            view.findViewById<TextView>(R.id.tv_title)?.text = feature.getToggle().title

            view.findViewById<CheckBox>(R.id.chb_check)?.apply {
                // The stored override is set before the listener is attached, so building the row
                // never writes the override back.
                isChecked = feature.isOverridden()

                setOnCheckedChangeListener { buttonView, isChecked ->
                    onFeatureToggled(feature, buttonView, isChecked)
                }
            }

            // Features with no remote toggle are always editable in the local container. All other
            // features go to the remote container.
            if (feature.getToggle().hasNoRemoteToggle()) {
                binding.localFeatureContainer.addView(view)
            } else {
                // Remote-configured features can only be changed while the remote config is overridden
                view.findViewById<CheckBox>(R.id.chb_check)?.isEnabled =
                    SharedPrefUtil.OVERRIDE_REMOTE_CONFIG.getBoolean(context)

                binding.remoteFeatureContainer.addView(view)
            }
        }
    }

    // Tapping the row toggles its checkbox
    private fun onCheckRowClicked(linearLayout: LinearLayout, v: View) {
        linearLayout.findViewById<CheckBox>(R.id.chb_check)?.let {
            it.isChecked = !it.isChecked
        }
    }

    private fun onFeatureToggled(
        feature: FeatureFlag,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The override is stored by the feature's toggle using the checkbox's context. It takes
        // effect at once, with no confirm step on this screen.
        feature.getToggle().setTestingOverride(buttonView.context, isChecked)
    }

    private fun setupBackListener() {
        // The listener is registered only if the binding and toolbar exist. Otherwise the
        // toolbar's back action is left unhandled.
        bindingOrNull?.toolbar?.setBackListener(object : Toolbar4411.BackListener {
            override fun onBack() {
                // Back goes up one level in the navigation graph instead of finishing the
                // activity.
                findNavController().navigateUp()
            }
        })
    }

    fun copyToClipboard(label: String, text: String) {
        val clipboard =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        // The toast message is built from the label, so the token copy shows "Firebase token
        // copied to clipboard".
        Toast.makeText(activity, "$label copied to clipboard", Toast.LENGTH_LONG).show()
    }
}

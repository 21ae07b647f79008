/*
 * Keeps an ordered list of one-time announcement screens, each tied to a boolean preference
 * recording whether it was shown and optionally gated by a feature flag. Callers register items
 * with the add methods, then ask getNextPendingItem for the first unshown, enabled item, which
 * also logs that item's analytics tag. On a fresh install every enabled item is marked shown at
 * once, so new users skip them.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import app.rive.runtime.kotlin.core.Loop
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import com.landeto.mf4411.utils.preferences.SharedPreference
import marlon.mobilefor_4411.R

class WhatsNewManager(val context: Context) {

    data class WhatsNewItem(
        val shownSharedPreference: SharedPreference,
        val analyticsTag: String? = null,  //analytics event triggered when the item is going to be shown
        val featureToggle: FeatureFlag? = null, //if the feature is enabled, the item will be shown
        val onDismiss: (() -> Unit)? = null,
        val whatsNew: @Composable () -> Unit
    )

    /**
     * Insertion order is the display priority: getNextPendingItem returns the earliest pending
     * entry. Adding the same item twice gives a duplicate sharing one preference, so both are
     * skipped once it is shown.
     */
    val whatsNewItems = ArrayList<WhatsNewItem>()

    fun addGarageSettingsWhatsNew(onPrimaryButtonClick: () -> Unit) {
        whatsNewItems.add(
            WhatsNewItem(
                shownSharedPreference = SharedPrefUtil.WHATSNEW_GARAGE_SETTINGS,
                analyticsTag = "anpr_garage_settings_whatsnew_has_shown",
                whatsNew = {
                    AppTheme {
                        // The content is a lambda, so the strings are read from context each time
                        // it composes, not when the item is registered.
                        WhatsNewContent(
                            context.getString(R.string.anpr_garage_settings_whats_new_subtitle),
                            context.getString(R.string.anpr_garage_settings_whats_new_title),
                            context.getString(R.string.anpr_garage_settings_whats_new_description_title),
                            context.getString(R.string.anpr_garage_settings_whats_new_description),
                            context.getString(R.string.anpr_garage_settings_whats_new_confirm_button),
                            context.getString(R.string.anpr_garage_settings_whats_new_close_button),
                            R.raw.whats_new_anpr_garage_settings_toggle,
                            Loop.PINGPONG,
                            onPrimaryButtonClick = { onPrimaryButtonClick() }
                        )
                    }
                }
            )
        )
    }

    /**
     * Offered only while TARIFFS_ONBOARDING is enabled; markAllShown leaves its shown flag unset
     * while the flag is off.
     */
    fun addTariffsWhatsNew(onPrimaryButtonClick: () -> Unit) {
        whatsNewItems.add(
            WhatsNewItem(
                shownSharedPreference = SharedPrefUtil.TARIFFS_WHATS_NEW_SHOWN,
                analyticsTag = "tariffs_whatsnew_has_shown",
                featureToggle = FeatureFlag.TARIFFS_ONBOARDING,
                whatsNew = {
                    AppTheme {
                        // Reuses the garage settings subtitle and close button strings; the title,
                        // subtitle, description, primary button and animation differ.
                        WhatsNewContent(
                            context.getString(R.string.anpr_garage_settings_whats_new_subtitle),
                            context.getString(R.string.tariffs_whats_new_title),
                            context.getString(R.string.tariffs_whats_new_subtitle),
                            context.getString(R.string.tariffs_whats_new_description),
                            context.getString(R.string.start_session),
                            context.getString(R.string.anpr_garage_settings_whats_new_close_button),
                            R.raw.whats_new_tariffs,
                            Loop.LOOP,
                            onPrimaryButtonClick = { onPrimaryButtonClick() }
                        )
                    }
                }
            )
        )
    }

    /**
     * Items whose flag is disabled stay unmarked, so they can still be shown if the flag is
     * enabled later. Clearing FRESH_INSTALL means getNextPendingItem triggers this at most once.
     */
    fun markAllShown() {
        whatsNewItems
            .filter { it.featureToggle == null || it.featureToggle.isEnabled() }
            .forEach { it.shownSharedPreference.saveBoolean(context, true) }
        SharedPrefUtil.ANPR_REVAMP_VIEWED.saveBoolean(context, true)
        SharedPrefUtil.FRESH_INSTALL.saveBoolean(context, false)
    }

    fun getNextPendingItem(): WhatsNewItem? {
        // After marking, the search below finds no pending item and returns null.
        if (SharedPrefUtil.FRESH_INSTALL.getBoolean(context)) {
            markAllShown()
        }

        return whatsNewItems
            .firstOrNull {
                !it.shownSharedPreference.getBoolean(context)
                        && (it.featureToggle == null || it.featureToggle.isEnabled())
            }
            ?.apply {
                // The tag is tracked each time this returns the item, not once per display, so
                // repeated calls before the item is marked shown log it again.
                analyticsTag?.let {
                    trackEvent(context, it)
                }
            }
    }
}

/*
 * Defines one singleton of named preference entries. Each entry pairs a storage key with a default
 * value. The object also has routines that reset or preset groups of entries. Each routine takes a
 * Context and passes it to every entry call it makes. clearUserData is the widest reset: it
 * removes account and payment entries, then runs resetAppRating and clearSharedPrefs, so one call
 * also covers the rating counters, notification settings, terms state and invoice date.
 * handleFreshInstall marks onboarding and what's-new entries as seen, and getDebugSimCountryCode
 * picks a country code.
 */
package com.landeto.mf4411.utils.preferences

import android.content.Context
import com.landeto.mf4411.domain.Customer
import java.util.Locale
import java.util.concurrent.TimeUnit
import unnamed.Country
import unnamed.CountryCodeResolver
import unnamed.FeatureFlag

/**
 * As a Kotlin object, it is created once, on first access, and every entry below is built at that
 * point, including defaults that are computed.
 */
object SharedPrefUtil {

    //-- App info
    val FRESH_INSTALL = SharedPreference("pref_fresh_install", true)
    val HAS_SHOWN_WHATS_NEW_THIS_SESSION = SharedPreference("pref_has_shown_whats_new_this_session", false)
    val GARAGE_SETTINGS_WHATSNEW_SHOWN = SharedPreference("garage_settings_whatsnew_shown", false)
    val TRUPARK_ANPR_WHATSNEW_SHOWN = SharedPreference("trupark_anpr_whatsnew_shown", false)
    val ANPR_REMINDER_WHATSNEW_SHOWN = SharedPreference("anpr_reminder_whatsnew_shown", false)
    val LEGACY_ICON_ACTIVE = SharedPreference("legacy_icon_active", false)
    val APP_ONBOARDING_SHOWN = SharedPreference("pref_app_onboarding_shown", false)
    val PRO_REVAMP_ONBOARDING_SHOWN = SharedPreference("pref_pro_revamp_onboarding_shown", false)
    val CHARGING_ONBOARDING_SHOWN = SharedPreference("pref_charging_onboarding_shown", false)
    val GEOFENCED_NOTIFICATIONS_ONBOARDING_SHOWN = SharedPreference("pref_geofenced_notifications_onboarding_shown", false)
    val HAS_MIGRATED_TO_UNIQUE_NOTIFICATION_CHANNEL_IDS = SharedPreference("unique_notification_channel_id_migration", false)

    //-- Cache info
    val CREDIT_CARD_EXPIRED_SHOWED_TIME = SharedPreference("pref_credit_card_shown_date", 0L)
    /**
     * Although it sits beside the expiry timestamp above, this is an Int counter with default 0,
     * not a time.
     */
    val CREDIT_CARD_EXPIRED_STARTED_SINCE = SharedPreference("pref_credit_card_sessions_started_count", 0)
    val CITIES_LAST_CACHED = SharedPreference("pref_city_last_cached", 0L)
    val NMBS_STATIONS_LAST_CACHED = SharedPreference("pref_nmbs_station_last_cached", 0L)
    val ANPR_GARAGE_LAST_CACHED = SharedPreference("pref_anpr_garage_last_cached", 0L)

    //-- Debug info
    val OVERRIDE_REMOTE_CONFIG = SharedPreference("pref_override_remote_config", false)

    val TIME_APP_LAUNCH = SharedPreference("pref_time_app_launch", 0L)

    //-- New Map Session
    val NEW_MAP_SESSION_BOTTOM_SHEET_STATE =
        SharedPreference("pref_new_map_session_bottom_sheet_state", 3)
    /**
     * The default list is created when the object initialises, not on each read.
     */
    val LAST_SELECTED_CITIES_LIST = SharedPreference("pref_last_selected_cities_list", mutableListOf<String>())
    val CUSTOMER = SharedPreference("pref_customer", Customer())

    val SESSION_RECURRING_NOTIFICATION_ENABLED = SharedPreference("sessionRecurrentNotifyEnable", true)
    /**
     * Default interval is 120 minutes in milliseconds: 120 × 60,000 = 7,200,000.
     */
    val SESSION_RECURRING_NOTIFICATION_INTERVAL = SharedPreference("sessionRecurrentNotifyTimeInterval", TimeUnit.MINUTES.toMillis(120))

    val SESSION_NEAR_END_NOTIFICATION_ENABLED = SharedPreference("sessionRemainNotifyEnable", true)
    /**
     * Default threshold is 30 minutes in milliseconds: 30 × 60,000 = 1,800,000.
     */
    val SESSION_NEAR_END_NOTIFICATION_THRESHOLD = SharedPreference("sessionRemainNotifyTime", TimeUnit.MINUTES.toMillis(30))

    val SESSION_ENDED_NOTIFICATION_ENABLED = SharedPreference("sessionEndNotifyEnable", true)
    val GEOFENCED_NOTIFICATIONS_ENABLED = SharedPreference("pref_geofenced_notification_enabled", true)
    val SESSION_MOVEMENT_NOTIFICATION_ENABLED = SharedPreference("pref_session_movement_notification_enabled", true)
    val PARKING_SESSION_REMINDER_COUNTER = SharedPreference("parking_session_reminder_counter", 0)

    val MOST_RECENT_LICENSE_PLATE = SharedPreference("lastSelectedLicensePlate", "")
    val MOST_RECENT_PAYMENT_CUSTOMER = SharedPreference("lastUsedCustomerNumber", "")

    /**
     * Unlike the empty-string defaults above, this entry and the other null-default entries below
     * have no fallback value.
     */
    val ACCESS_TOKEN = SharedPreference("accessToken", null)

    val CUSTOMER_PHONE_NUMBER = SharedPreference("customerPhoneNumber", null)

    val IS_NEED_TO_SHOW_PAYMENT_REDIRECT_DIALOG = SharedPreference("isNeedToShowPaymentRedirectDialog", true)

    /**
     * Defaults to the code of Country.BE. clearUserData removes this entry along with the other
     * user data.
     */
    val PHONE_COUNTRY_CODE = SharedPreference("phoneCountryCode", Country.BE.code)

    val SELECTED_PAYMENT_METHOD_ID = SharedPreference("selectedPaymentMethodId", null)

    val BILLINGS_JSON = SharedPreference("billings", null)

    val WAS_REQUEST_PERMISSION_RATIONALE_SHOWN_FOR_FINE_LOCATION =
        SharedPreference("wasShowRequestPermissionRationaleForandroid.permission.ACCESS_FINE_LOCATION", false)

    val IS_TERMS_ACCEPTED = SharedPreference("isTermsAccepted", false)

    val LAST_TIME_TERMS_REQUESTED = SharedPreference("lastTimeTermsRequested", 0L)

    val LAST_TERMS_REVISION = SharedPreference("lastTermsRevision", "")

    val SESSIONS_COUNT_FOR_LOCATION_SERVICES = SharedPreference("sessionsCountForLocationServices", 0)

    /**
     * The default is -1, not 0, so an entry that was never set differs from a real timestamp.
     */
    val LAST_INVOICE_DATE_MILLIS = SharedPreference("lastInvoiceDateMillis", -1L)

    val CREDIT_CARD_EXPIRATION_DATE = SharedPreference("creditCardExpirationDate", 0L)

    val RATING_AMOUNT_OF_SESSION_CREATED = SharedPreference("ratingAmountOfSessionsCreated", 0)

    /**
     * Starts at 3; resetAppRating removes both rating entries together, so the counter and this
     * trigger are reset as a pair.
     */
    val RATING_NEXT_SESSION_AMOUNT_TRIGGER = SharedPreference("ratingNextSessionAmountTrigger", 3)

    val TEST_SIM_COUNTRY_CODE_BYPASS = SharedPreference("testSimCountryCodeBypass", true)

    val TEST_SIM_COUNTRY_CODE = SharedPreference("testSimCountryCode", null)

    val TEST_EMPTY_CURRENT_SESSION = SharedPreference("testEmptyCurrentSessions", false)

    val TEST_EMPTY_HISTORY_SESSION = SharedPreference("testEmptyHistorySessions", false)

    val TEST_EMPTY_ANPR_GARAGES = SharedPreference("testEmptyAnprGarages", false)

    val TEST_FAKE_VEHICLE_OFFSTREET = SharedPreference("fakeVehicleOffstreet", false)

    val SERVER_URL = SharedPreference("serverUrl", "https://api.parkingapp.example/")

    val ANPR_REVAMP_VIEWED = SharedPreference("anprRevampViewed", false)

    val INACTIVE_USER_NOTIFICATION_TIME_SCHEDULED = SharedPreference("pref_inactive_user_notification_time_scheduled", 0L)

    val NO_PAYMENT_METHOD_SET_NOTIFICATION_ACTIVE = SharedPreference("pref_no_payment_method_set_notification_active", false)

    val REGISTRATION_INTERRUPTED_NOTIFICATION_ACTIVE = SharedPreference("pref_registration_interrupted_notification_active", false)

    val TARIFF_ONBOARDING_TOOLTIPS_SHOWN = SharedPreference("tariff_onboarding_tooltips_shown", false)

    val TEMPORARY_VEHICLE_ONBOARDING_TOOLTIP_SHOWN = SharedPreference("temporary_vehicle_tooltip_shown", false)

    val CHARGING_FILTERED_CONNECTORS = SharedPreference("charging_filtered_connectors", mutableListOf<String>())

    val CHARGING_FILTERED_SPEEDS = SharedPreference("charging_filtered_speeds", mutableListOf<String>())

    val GEOFENCE_NOTIFICATION_LAST_SHOWN = SharedPreference("pref_geofence_notification_last_shown", 0L)

    val PARTNER_IDS_PARKED_IN_LAST_YEAR = SharedPreference("pref_partner_ids_parked_last_year", arrayListOf<String>())

    val GEOFENCE_NOTIFICATIONS_SHOWN = SharedPreference("pref_geofence_notifications_shown", arrayListOf<String>())

    val GEOFENCE_NOTIFICATIONS_SPAM_FILTER = SharedPreference("pref_geofence_notifications_spam_filter", true)

    /**
     * The default is computed once, when the object is created: five minutes before that moment.
     * For example, if the object is created at time T, the default is T − 300,000 ms.
     */
    val LAST_BACKGROUND_BACKEND_REFRESH =
        SharedPreference("pref_last_background_backend_refresh", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(5))

    val LAST_USED_LICENSE_PLATE =
        SharedPreference("lastusedLicenseplate", null)

    val ANPR_PUSH_NOTIFICATIONS =
        SharedPreference("push_notifications", true)

    val TEMPORARY_VEHICLE_PUSH_NOTIFICATIONS_ENABLED =
        SharedPreference("temporary_vehicle_push_notification_enabled", true)

    val PROFILE_REVAMP_ONBOARDING_SHOWN = SharedPreference("profile_revamp_onboarding_shown", false)

    /**
     * Defaults to true, but handleFreshInstall stores false on a new install.
     */
    val LABEL_CACHE_MIGRATION = SharedPreference("label_cache_migration", true)

    val WHATSNEW_GARAGE_SETTINGS = SharedPreference("whatsnew_garage_settings", false)

    val ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_1_SHOWN = SharedPreference("anpr_garage_settings_onboarding_tooltip_1_shown", false)

    val ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_2_SHOWN = SharedPreference("anpr_garage_settings_onboarding_tooltip_2_shown", false)

    val TARIFFS_WHATS_NEW_SHOWN = SharedPreference("tariffs_whats_new_shown", false)

    val OBSTRUCTION_NOTIFICATION_DISMISSED = SharedPreference("session_notification_dismissed", false)

    val TEMPORARY_NMBS_TICKET_REQUEST = SharedPreference("temporary_nmbs_request", null)

    val LAST_CACHE_TIME_CUSTOMERS = SharedPreference("last_cache_time_customers", 0L)

    /**
     * Despite its general name, it resets only session-notification settings, terms state, the
     * location-services session count and the invoice date. The first group goes through
     * setToDefault and the rest through remove.
     */
    fun clearSharedPrefs(context: Context) {
        SESSION_RECURRING_NOTIFICATION_ENABLED.setToDefault(context)
        SESSION_RECURRING_NOTIFICATION_INTERVAL.setToDefault(context)
        SESSION_NEAR_END_NOTIFICATION_ENABLED.setToDefault(context)
        SESSION_NEAR_END_NOTIFICATION_THRESHOLD.setToDefault(context)
        SESSION_ENDED_NOTIFICATION_ENABLED.setToDefault(context)
        SESSION_MOVEMENT_NOTIFICATION_ENABLED.setToDefault(context)

        IS_TERMS_ACCEPTED.remove(context)
        LAST_TIME_TERMS_REQUESTED.remove(context)
        LAST_TERMS_REVISION.remove(context)

        SESSIONS_COUNT_FOR_LOCATION_SERVICES.remove(context)

        LAST_INVOICE_DATE_MILLIS.remove(context)
    }

    /**
     * Resets the test overrides through setToDefault, the same call clearSharedPrefs uses for
     * notification settings.
     */
    fun clearTestData(context: Context) {
        TEST_SIM_COUNTRY_CODE_BYPASS.setToDefault(context)
        TEST_SIM_COUNTRY_CODE.setToDefault(context)
        TEST_EMPTY_CURRENT_SESSION.setToDefault(context)
        TEST_EMPTY_HISTORY_SESSION.setToDefault(context)
        TEST_FAKE_VEHICLE_OFFSTREET.setToDefault(context)
    }

    /**
     * Removes the customer, token, payment and permission-rationale entries.
     */
    fun clearUserData(context: Context) {
        CUSTOMER.remove(context)
        ACCESS_TOKEN.remove(context)
        PHONE_COUNTRY_CODE.remove(context)
        SELECTED_PAYMENT_METHOD_ID.remove(context)
        BILLINGS_JSON.remove(context)
        MOST_RECENT_LICENSE_PLATE.remove(context)
        WAS_REQUEST_PERMISSION_RATIONALE_SHOWN_FOR_FINE_LOCATION.remove(context)
        IS_NEED_TO_SHOW_PAYMENT_REDIRECT_DIALOG.remove(context)
        CREDIT_CARD_EXPIRATION_DATE.remove(context)

        // Both rating entries are removed here, so a later user starts the rating counters from
        // their defaults.
        resetAppRating(context)

        // Runs last, so logging out also resets notification preferences and terms acceptance.
        clearSharedPrefs(context)
    }

    // The stored test code only applies to acceptance builds; otherwise the resolved code is used
    fun getDebugSimCountryCode(context: Context): String? {
        // The checked string is the literal "production", which does not contain "acceptance", so
        // this branch yields null and the stored TEST_SIM_COUNTRY_CODE is not read.
        val debugCountryCode = if ("production".lowercase(Locale.ROOT)
                .contains("acceptance")
        ) {
            TEST_SIM_COUNTRY_CODE.getString(context)
        } else {
            null
        }

        // A null or blank test code falls through to CountryCodeResolver, which gets
        // Country.BE.code and null as its last two arguments.
        return when {
            debugCountryCode.isNullOrBlank() -> {
                CountryCodeResolver.resolveCountryCode(context, Country.BE.code, null)
            }
            else -> {
                // Stored test codes are upper-cased with the root locale, so "nl" becomes "NL"
                // whatever the device language.
                debugCountryCode.uppercase(Locale.ROOT)
            }
        }
    }

    /**
     * Stores true for onboarding, tooltip and what's-new flags, so a new install treats those
     * screens as already seen. FRESH_INSTALL itself is not changed here.
     */
    fun handleFreshInstall(context: Context) {
        ANPR_REVAMP_VIEWED.saveBoolean(context, true)
        PRO_REVAMP_ONBOARDING_SHOWN.saveBoolean(context, true)
        CHARGING_ONBOARDING_SHOWN.saveBoolean(context, true)
        GEOFENCED_NOTIFICATIONS_ONBOARDING_SHOWN.saveBoolean(context, true)
        TEMPORARY_VEHICLE_ONBOARDING_TOOLTIP_SHOWN.saveBoolean(context, true)
        PROFILE_REVAMP_ONBOARDING_SHOWN.saveBoolean(context, true)
        // This is the only flag set to false, the opposite of its default of true.
        LABEL_CACHE_MIGRATION.saveBoolean(context, false)
        WHATSNEW_GARAGE_SETTINGS.saveBoolean(context, true)
        // GARAGE_SETTINGS_WHATSNEW_SHOWN is set only while this feature flag is on; otherwise it
        // keeps its stored value or its default of false.
        if (FeatureFlag.ANPR_GARAGE_SETTINGS_ONBOARDING.isEnabled()) {
            GARAGE_SETTINGS_WHATSNEW_SHOWN.saveBoolean(context, true)
        }
        ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_1_SHOWN.saveBoolean(context, true)
        ANPR_GARAGE_SETTINGS_ONBOARDING_TOOLTIP_2_SHOWN.saveBoolean(context, true)
        TARIFFS_WHATS_NEW_SHOWN.saveBoolean(context, true)
        TARIFF_ONBOARDING_TOOLTIPS_SHOWN.saveBoolean(context, true)
    }

    /**
     * Also called from clearUserData; it can be called alone to restart the rating counters
     * without touching other data.
     */
    fun resetAppRating(context: Context) {
        RATING_AMOUNT_OF_SESSION_CREATED.remove(context)
        RATING_NEXT_SESSION_AMOUNT_TRIGGER.remove(context)
    }

}

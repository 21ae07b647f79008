/*
 * Defines each feature flag as an enum entry that builds its toggles once, when the enum class
 * initialises. Each entry gets a TestingFeatureToggle keyed by its name, an optional
 * RemoteFeatureToggle keyed by its remote key, and a FeatureToggle that combines both with the
 * title and the completed and testing marks. isEnabled delegates to that FeatureToggle, while
 * isOverridden reads the testing toggle directly, so both read one shared switch instance.
 */
package unnamed

/**
 * The app's feature flags. A flag with a remote key follows Firebase Remote Config (see
 * [FeatureToggle.isEnabled]); with the test setting "override remote config", or without a remote
 * key, it follows the tester's local switch, which the test settings screen sets.
 */
enum class FeatureFlag(
    title: String,
    remoteKey: String?,
    featureCompleted: Boolean = true,
    readyForTesting: Boolean = false,
) : FeatureFlags {
    /**
     * Entries with only a title and a key keep the defaults: completed, and not marked ready for
     * testing.
     */
    PARKING_TARIFFS("Parking tariffs", "parking_tariffs"),
    TARIFFS("Tariffs", "tariffs"),
    TARIFFS_BETA_TEST("Tariffs beta test", "tariffs_beta_test"),
    TARIFFS_ONBOARDING("Tariffs onboarding", "tariffs_onboarding"),
    TOLLING_LICENSEPLATE_SCREENS_REFACTOR("Tolling: new license plate screens", "tolling_licenseplate_screens_refactor"),
    TOLLING_PHASE_ONE("Tolling phase one", "tolling_phase_one"),
    TOLLING_PHASE_ONE_MARKETING("Tolling phase one marketing", "tolling_phase_one_marketing"),
    TEMPORARY_VEHICLE("Temporary vehicle", "temporary_vehicle"),
    GEOFENCED_NOTIFICATIONS("Geofenced notifications", "geofenced_notifications"),
    EV_CHARGING("EV charging", "ev_charging"),
    ANPR_GARAGES("ANPR garages", "anpr_garages"),
    ANPR_GARAGE_SETTINGS_ONBOARDING("ANPR garage settings onboarding", "anpr_garage_settings_onboarding"),
    SESSION_NOTIFICATIONS_IMPROVEMENT("Session notifications improvement", "session_notifications_improvement"),
    NEW_UI("New UI", "new_ui"),
    /**
     * The one entry with no remote key, and the one marked not completed but ready for testing.
     */
    ALLOW_MOCK_LOCATIONS("Allow mock locations", null, featureCompleted = false, readyForTesting = true);

    /**
     * The key is the entry name in lower case: ALLOW_MOCK_LOCATIONS gives
     * pref_feature_flag_allow_mock_locations, so renaming an entry changes its key.
     */
    private val testingToggle = TestingFeatureToggle("pref_feature_flag_${name.lowercase()}")

    /**
     * remoteKey?.let leaves remoteToggle null when the entry has no remote key.
     */
    private val toggle = FeatureToggle(
        featureCompleted = featureCompleted,
        title = title,
        remoteToggle = remoteKey?.let { RemoteFeatureToggle(it) },
        testingToggle = testingToggle,
        readyForTesting = readyForTesting,
    )

    fun getToggle(): FeatureToggle = toggle

    override fun isEnabled(): Boolean = toggle.isEnabled()

    /** The tester's local switch of this flag (shown and set in the test settings). */
    override fun isOverridden(): Boolean = testingToggle.isEnabled()
}

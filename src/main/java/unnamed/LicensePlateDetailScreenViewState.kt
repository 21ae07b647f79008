/*
 * Flags for the plate detail screen's loading and optional sections; a default instance has every
 * flag false.
 */
package unnamed

data class LicensePlateDetailLoadingState(
    val isLoading: Boolean = false,
    val shouldShowPhonePicker: Boolean = false,
    val shouldShowTollingConfiguration: Boolean = false,
    val shouldShowTemporaryVehicleConfiguration: Boolean = false,
    val isEdit: Boolean = false,
    val shouldShowDeleteButton: Boolean = false
)

package unnamed;

import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Interface to check location settings.
 */
public interface LocationSettingsChecker {
  /**
   * Checks the specified location settings.
   *
   * @param locationSettingsRequest The location settings to check.
   */
  Task<LocationSettingsResponse> checkLocationSettings(
      LocationSettingsRequest locationSettingsRequest);
}

/*
 * Events for a configuration screen: day ticket, Pmr and free session toggles, reminder and
 * permission changes, and a location update whose customer may be null.
 */
package unnamed

import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.Partner

sealed interface ConfigEvent {
  data class OnDayTicketCheckedChanged(val isChecked: Boolean) : ConfigEvent
  data class OnPmrCheckedChanged(val isChecked: Boolean) : ConfigEvent
  data class OnFreeSessionCheckedChanged(val isChecked: Boolean) : ConfigEvent
  data class OnSessionReminderNotificationEnabled(val isChecked: Boolean) : ConfigEvent
  data class OnNotificationPermissionChanged(val isGranted: Boolean) : ConfigEvent
  data class OnOriginalNotificationPermissionChanged(val isGranted: Boolean) : ConfigEvent
  /**
   * Partner and parking location are always present; handlers must cope with a missing customer.
   */
  data class OnLocationUpdated(
    val partner: Partner,
    val parkingLocation: ParkingLocation,
    val easyCustomer: Customer?,
  ) : ConfigEvent
}

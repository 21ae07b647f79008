/*
 * Lists the user actions a parking screen can report as one sealed type, so a handler's when over
 * ParkingEvent can be checked for exhaustiveness. Actions without input are data objects and
 * actions that carry input are data classes. Each case overrides toString with its own name, plus
 * its fields for data classes, so log lines show a readable event name.
 */
package unnamed

import com.landeto.mf4411.domain.Country
import com.landeto.mf4411.domain.PhoneDetails
import java.time.LocalDateTime

sealed interface ParkingEvent {
    data object OnDeleteClicked : ParkingEvent {
        override fun toString() = "OnDeleteClicked"
    }

    data object OnDeleteConfirmed : ParkingEvent {
        override fun toString() = "OnDeleteConfirmed"
    }

    data object OnDeleteDismissed : ParkingEvent {
        override fun toString() = "OnDeleteDismissed"
    }

    data object OnSaveClicked : ParkingEvent {
        override fun toString() = "OnSaveClicked"
    }

    data object OnBackPressed : ParkingEvent {
        override fun toString() = "OnBackPressed"
    }

    data object OnPhoneSelectorClicked : ParkingEvent {
        override fun toString() = "OnPhoneSelectorClicked"
    }

    /**
     * Carries the phone entry the user picked from the selector opened by OnPhoneSelectorClicked.
     */
    data class OnPhoneSelected(val phone: PhoneDetails) : ParkingEvent {
        override fun toString() = "OnPhoneSelected(phone=$phone)"
    }

    data class OnCountrySelected(val country: Country) : ParkingEvent {
        override fun toString() = "OnCountrySelected(country=$country)"
    }

    /**
     * isChecked is the switch's new position after the toggle, not the old one; the toll and ANPR
     * switch events below follow the same rule.
     */
    data class OnOffstreetSwitchChanged(val isChecked: Boolean) : ParkingEvent {
        override fun toString() = "OnOffstreetSwitchChanged(isChecked=$isChecked)"
    }

    data class OnTollSwitchChanged(val isChecked: Boolean) : ParkingEvent {
        override fun toString() = "OnTollSwitchChanged(isChecked=$isChecked)"
    }

    data class OnAnprSwitchChanged(val isChecked: Boolean) : ParkingEvent {
        override fun toString() = "OnAnprSwitchChanged(isChecked=$isChecked)"
    }

    /**
     * Sheet and dialog variants of the not-eligible prompt are separate cases, so the handler can
     * tell which surface produced the positive or negative action.
     */
    data object OnPaymentMethodNotEligibleSheetPositiveActionClicked : ParkingEvent {
        override fun toString() = "OnPaymentMethodNotEligibleSheetPositiveActionClicked"
    }

    data object OnPaymentMethodNotEligibleSheetNegativeActionClicked : ParkingEvent {
        override fun toString() = "OnPaymentMethodNotEligibleSheetNegativeActionClicked"
    }

    data object OnPaymentMethodNotEligibleDialogPositiveActionClicked : ParkingEvent {
        override fun toString() = "OnPaymentMethodNotEligibleDialogPositiveActionClicked"
    }

    data object OnPaymentMethodNotEligibleDialogNegativeActionClicked : ParkingEvent {
        override fun toString() = "OnPaymentMethodNotEligibleDialogNegativeActionClicked"
    }

    /**
     * The callback is optional, and the data class compares it by reference, so two events with
     * different lambda instances are not equal; toString prints the lambda's own string.
     */
    data class OnAnprWarningDialogPositiveActionClicked(val callback: (() -> Unit)?) : ParkingEvent {
        override fun toString() = "OnAnprWarningDialogPositiveActionClicked(callback=$callback)"
    }

    data class OnAnprWarningDialogNegativeActionClicked(val callback: (() -> Unit)?) : ParkingEvent {
        override fun toString() = "OnAnprWarningDialogNegativeActionClicked(callback=$callback)"
    }

    /**
     * The positive and negative answers to the temporary vehicle warning come as separate objects,
     * with no payload.
     */
    data object OnTemporaryVehicleWarningDialogPositiveActionClicked : ParkingEvent {
        override fun toString() = "OnTemporaryVehicleWarningDialogPositiveActionClicked"
    }

    data object OnTemporaryVehicleWarningDialogNegativeActionClicked : ParkingEvent {
        override fun toString() = "OnTemporaryVehicleWarningDialogNegativeActionClicked"
    }

    /**
     * date holds both the date and the time that the user picked for the temporary vehicle.
     */
    data class OnTemporaryVehicleDatePicked(val date: LocalDateTime) : ParkingEvent {
        override fun toString() = "OnTemporaryVehicleDatePicked(date=$date)"
    }

    /**
     * Reported when the date dialog closes without a pick, as opposed to
     * OnTemporaryVehicleDatePicked.
     */
    data object OnTemporaryVehicleDateDialogCancelled : ParkingEvent {
        override fun toString() = "OnTemporaryVehicleDateDialogCancelled"
    }

    /**
     * isChecked is the new state of the temporary vehicle switch.
     */
    data class OnTemporaryVehicleSwitchChanged(val isChecked: Boolean) : ParkingEvent {
        override fun toString() = "OnTemporaryVehicleSwitchChanged(isChecked=$isChecked)"
    }

    data object OnOpenDatePickerClicked : ParkingEvent {
        override fun toString() = "OnOpenDatePickerClicked"
    }
}

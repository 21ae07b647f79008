/*
 * Passes an editor's events to its host.
 */
package unnamed

import com.landeto.mf4411.domain.LicensePlate

/**
 * Host of an EditLicensePlateFragment. [onActionSelected] gets 0 after a save and 1 after a
 * delete; [onPlateUpdated] gets the form's plate whenever the editor pauses.
 */
interface EditLicensePlateListener {
    /**
     * The callbacks with bodies are optional, so a host that ignores them inherits an empty one.
     */
    fun onPhonePickerClick() {}
    fun onActionSelected(action: Int)
    fun onPlateUpdated(licensePlate: LicensePlate) {}
}

package unnamed

import android.content.Context
import com.landeto.mf4411.App
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.launch

class LicensePlateSessionPropertyViewModel(
    private val customerRepository: CustomerRepository,
    private val licensePlatesRepository: LicensePlatesRepository
) : BaseViewModel<LicensePlate>() {

    override val preferredVehicle: LiveValue<LicensePlate> = LiveValue()

    /**
     * The load starts as soon as the view model is built, using the application context, before
     * anything observes it.
     */
    init {
        getPreferredVehicle(App.getInstance())
    }

    fun getPreferredVehicle(
        context: Context,
        plate: String? = SharedPrefUtil.LAST_USED_LICENSE_PLATE.getString(context)
    ) {
        launch {
            loadingState().update(true)
            try {
                val customer = customerRepository.loadPrimaryCustomer()
                Logger.log("loadPrimaryCustomer() success:  ${customer?.number}")
                // With no customer or no number, preferredVehicle keeps its old value, but loading
                // is still cleared.
                customer?.number?.let {
                    preferredVehicle.update(
                        licensePlatesRepository.getPreferredLicensePlate(
                            it, plate,
                        )
                    )
                }
                loadingState().update(false)
            } catch (exception: Exception) {
                Logger.log("loadPrimaryCustomer() failed: ${exception.message}")
                // Loading is cleared before the error is published.
                loadingState().update(false)
                errorState().update(exception)
            }
        }
    }
}

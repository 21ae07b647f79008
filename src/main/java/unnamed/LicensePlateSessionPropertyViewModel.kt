/*
 * Loads the preferred license plate of the primary customer and exposes it as the selected value.
 * Construction starts a load with the application instance, and the plate hint defaults to the
 * last used plate stored in shared preferences. The loading flag is raised before the repository
 * calls and lowered on both success and failure. A failure is also posted to the error stream.
 */
package unnamed

import android.content.Context
import com.landeto.mf4411.App
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import kotlinx.coroutines.launch

class LicensePlateSessionPropertyViewModel(
    private val customerRepository: CustomerRepository,
    private val licensePlatesRepository: LicensePlatesRepository
) : PropertyViewModel<LicensePlate>() {

    val preferredVehicle: MutableLiveData<LicensePlate?> = MutableLiveData()

    override fun selectedValue(): LiveData<out LicensePlate?> = preferredVehicle

    init {
        getPreferredVehicle(App.instance)
    }

    fun getPreferredVehicle(
        context: Context,
        plate: String? = SharedPrefUtil.LAST_USED_LICENSE_PLATE.getString(context)
    ) {
        launch {
            loadingState().postValue(true)
            try {
                val customer = customerRepository.loadPrimaryCustomer()
                Logger.log("loadPrimaryCustomer() success:  ${customer?.number}")
                // With no customer or no customer number, preferredVehicle keeps its old value and
                // only the loading flag is cleared.
                customer?.number?.let {
                    preferredVehicle.postValue(
                        licensePlatesRepository.getPreferredLicensePlate(
                            it, plate,
                        )
                    )
                }
                loadingState().postValue(false)
            } catch (exception: Exception) {
                Logger.log("loadPrimaryCustomer() failed: ${exception.message}")
                loadingState().postValue(false)
                errorLiveData().postValue(exception)
            }
        }
    }
}

package unnamed

import com.landeto.mf4411.features.new_map.NewMapSessionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The map tab (find a location, start a parking session), its checkout sheet and location search:
 * their view models.
 */
val mapModule = module {
    viewModel { NewMapSessionViewModel(get(), get(), get(), get(), androidContext()) }
    viewModel { CheckoutViewModel(get()) }
    viewModel { CustomerPropertyViewModel(get()) }
    viewModel { LicensePlateSessionPropertyViewModel(get(), get()) }
    viewModel { LabelSessionPropertyViewModel(get()) }
    viewModel { TariffsViewModel() }
    viewModel { ParkingSessionViewModel(get()) }
    viewModel { SearchCityViewModel(get()) }
    viewModel { SearchParkingLocationViewModel(get()) }
}

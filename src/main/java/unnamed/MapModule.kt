/*
 * Registers the map tab's view models and the tariffs chain with Koin. TariffsService is created
 * once from the shared Retrofit, TariffsNetworkSource wraps it with a Gson-based ApiClientWrapper,
 * and TariffsRepository is served as a LocationTimeFetcher.
 */
package unnamed

import com.google.gson.Gson
import com.landeto.mf4411.features.new_map.NewMapSessionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The map tab (find a location, start a parking session), its checkout sheet and location search:
 * their view models; the checkout's tariffs service, source and repository.
 */
val mapModule = module {
    viewModel { NewMapSessionViewModel(get(), get(), get(), get(), androidContext()) }
    viewModel { CheckoutViewModel(get()) }
    viewModel { CustomerPropertyViewModel(get()) }
    viewModel { LicensePlateSessionPropertyViewModel(get(), get()) }
    viewModel { LabelSessionPropertyViewModel(get()) }
    viewModel { TariffsViewModel(get(), get()) }
    viewModel { LabelsViewModel(get(), get()) }
    viewModel { TariffDetailViewModel() }
    viewModel { ParkingSessionViewModel(get()) }
    viewModel { SearchCityViewModel(get()) }
    viewModel { SearchParkingLocationViewModel(get()) }
    // single, so the Retrofit service proxy is built only once.
    single<TariffsService> { get<Retrofit>().create(TariffsService::class.java) }
    // factory gives a new source and a new wrapper on every lookup.
    factory<TariffsRemoteApi> { TariffsNetworkSource(get(), ApiClientWrapper(get<Gson>())) }
    factory<LocationTimeFetcher> { TariffsRepository(get()) }
}

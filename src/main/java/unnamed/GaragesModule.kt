/*
 * Registers the view models for garages and charging with Koin. Each get() is resolved by Koin
 * from the type of the matching constructor parameter, and OffStreetViewModel also receives the
 * application context.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Garages and charging: the ANPR session screens, the ticket garages, the offstreet hub and the
 * charging screens: their view models.
 */
val garagesModule = module {
    viewModel { LicensePlateLookup(get()) }
    viewModel { BaseViewModel2() }
    viewModel { TicketGarageListViewModel(get()) }
    viewModel { ChargingMapViewModel() }
    viewModel { ChargingViewModel() }
    viewModel { OffStreetViewModel(get(), get(), get(), get(), get(), androidContext()) }
    viewModel { GarageViewModel(get(), get(), get(), get()) }
}

/*
 * Koin declarations for the ticket screens: six ViewModels built per owner by viewModel, a use
 * case rebuilt on every request by factory, and one shared BarcodeGenerator.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin module of the ticket screens: bus tickets, train tickets and their barcode. */
val ticketsModule = module {
    // androidContext() needs Koin started with an Android context. The IO dispatcher is passed in
    // rather than chosen inside the ViewModel.
    viewModel { BusTicketViewModel(androidContext(), get(), get(), Dispatchers.IO) }
    viewModel { NmbsTicketingViewModel(get(), get(), get(), get()) }
    viewModel { JourneyViewModel(get()) }
    viewModel { TicketOverviewViewModel(androidContext(), get(), get()) }
    viewModel { NmbsTravellerViewModel(androidContext(), get(), Dispatchers.IO) }
    viewModel { NmbsStationSearchViewModel(get()) }
    factory { CheckNmbsRepurchaseUseCase(get()) }
    single { BarcodeGenerator(androidContext(), Dispatchers.Default) }
}

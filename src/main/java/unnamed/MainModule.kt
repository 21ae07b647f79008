/*
 * single keeps one notification manager, one toolbar manager and one bus ticket repository for the
 * whole app, while each view model is created per screen.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The launcher, which routes to it, and the home screen (MainActivity) and its tabs: the shared MainViewModel and what it needs besides
 * the data layer's repositories.
 */
val mainModule = module {
    single { ErrorNotificationManager() }
    single { ToolbarPropertyManager() }
    single<BusTicketRepository> { BusTicketRepository.Impl(get()) }

    viewModel { LaunchViewModel() }
    viewModel {
        // Koin resolves the ten get() calls by the types of MainViewModel's parameters, in order.
        MainViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            androidContext()
        )
    }
}

/*
 * Each viewModel entry builds its view model per screen, with get() arguments resolved by type.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin: the notification obstructions screen and the developer settings. */
val miscModule = module {
    viewModel { NotificationsObstructionsViewModel(get(), get()) }
    viewModel { TestSettingsViewModel(get(), get()) }
    viewModel { TestApiViewModel(get(), get(), get()) }
}

/*
 * Registers ParkingViewModel with Koin, resolving all three constructor arguments from the
 * container.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ViewModelModule = module {
    viewModel { ParkingViewModel(get(), get(), get()) }
}

/*
 * Registers ViewModel in a Koin module through Koin's viewModel definition.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val module = module {
    viewModel {
        ViewModel()
    }
}

/*
 * Koin module that supplies SimpleBase view models, built with no injected dependencies.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val simpleViewModelModule = module {
    viewModel {
        SimpleBase()
    }
}

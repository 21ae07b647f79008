/*
 * Koin module registering PlaceholderLayout as a view model with no dependencies.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val placeholderLayoutModule: Module = module {
  viewModel {
    PlaceholderLayout()
  }
}

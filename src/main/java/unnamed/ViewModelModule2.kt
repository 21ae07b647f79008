/*
 * Koin module building FeatureViewModel from the FeatureRepository and FeatureService it resolves.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule2 = module {
    viewModel {
        FeatureViewModel(get<FeatureRepository>(), get<FeatureService>())
    }
}

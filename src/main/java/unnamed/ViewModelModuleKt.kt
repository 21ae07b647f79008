package unnamed

import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule = module(
    moduleDeclaration = { viewModelModule() },
)

fun Module.viewModelModule() {
    // Each get() resolves one constructor argument by type; the last one is the IO dispatcher.
    viewModel {
        RedeemableCouponValidationScreenViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            Dispatchers.IO,
        )
    }
}

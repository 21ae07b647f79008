package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule = module(
    moduleDeclaration = { viewModelModule() },
)

fun Module.viewModelModule() {
    // Each get() resolves one constructor argument by type. The last one uses a qualifier to pick
    // a named binding.
    viewModel {
        RedeemableCouponValidationViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(Qualifiers.qualifier()),
        )
    }
}

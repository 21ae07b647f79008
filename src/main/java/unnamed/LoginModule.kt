package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Log-in, registration, terms and country picker: their view models and the registration repository. */
val loginModule = module {
    factory<RegistrationRepository> { RegistrationRepository.Impl(get()) }

    viewModel { LoginViewModel(androidContext(), get(), get()) }
}

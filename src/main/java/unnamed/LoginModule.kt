/*
 * Registers these classes with Koin. factory gives a new repository or mail helper on every
 * lookup, viewModel scopes each view model to its screen, and get() resolves constructor arguments
 * by type.
 */
package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Log-in, registration, terms and country picker: their view models, the registration repository
 * and the support-mail helpers.
 */
val loginModule = module {
    factory<RegistrationRepository> { RegistrationRepository.Impl(get()) }
    // Both mail helpers get the context that Koin was started with.
    factory<MailComposer> { MailComposer2(androidContext()) }
    factory<MailSender> { MailIntentSender(androidContext()) }

    viewModel { LoginViewModel(androidContext(), get(), get()) }
    viewModel { RegistrationActivationCodeViewModel(get(), androidContext()) }
    viewModel { RegistrationPasswordViewModel(get(), get(), get()) }
    viewModel { RegistrationEmailViewModel(get()) }
    viewModel { TermsViewModel(get(), get()) }
    viewModel { CountryPickerViewModel() }
}

package unnamed

import com.landeto.mf4411.features.profile.customer.EditCustomerViewModel
import com.landeto.mf4411.features.profile.pro.ProMenuViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The account tab: its repositories and the view models of the profile screens.
 */
val profileModule = module {
    factory<WebsiteTokenRepository> { WebsiteTokenRepository.Impl(get()) }
    factory<InvoicesRepository> { InvoicesRepository.Impl(get()) }
    factory<PaymentMethodsRepository> { PaymentMethodsRepository.Impl(get()) }
    factory { SetPreferredPaymentMethodUseCase(get()) }
    factory<MailComposer> { MailComposer2(androidContext()) }
    factory<MailSender> { MailIntentSender(androidContext()) }

    // Screens whose view model only carries loading, error and notification state.
    viewModel { BaseViewModel2() }
    viewModel { ProfileViewModel(get(), get(), get(), androidContext()) }
    viewModel { EditCustomerViewModel(get(), get()) }
    viewModel { ChangePasswordViewModel(get()) }
    viewModel { LanguagePickerViewModel() }
    viewModel { SmsNotificationsViewModel(get(), get()) }
    viewModel { InvoicesViewModel(get(), get(), androidContext()) }
    viewModel { Handi2parkViewModel(get()) }
    viewModel { DebitEditCustomerFragmentViewModel(get()) }
    viewModel { PaymentMethodsViewModel(get(), get(), get()) }
    viewModel { ProMenuViewModel(get(), get(), androidContext()) }
    viewModel { PhonesViewModel(get(), get(), get(), androidContext()) }
    viewModel { PhoneDetailViewModel(get(), get()) }
    viewModel { ProPromoViewModel(get(), get()) }
}

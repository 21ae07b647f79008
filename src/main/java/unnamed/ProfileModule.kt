/*
 * Declares the profile area's dependency graph with Koin. Repositories and helpers are factories,
 * so each injection gets a new instance, while ObstructionRestrictions is one shared instance.
 * View models are registered with viewModel, so they are tied to their owner's lifecycle. Their
 * constructor arguments are resolved by type through get() from any module loaded into the same
 * graph.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager
import com.landeto.mf411.base.android.notifications.PowerSaveModeNotificationObstructionChecker
import com.landeto.mf4411.features.profile.customer.EditCustomerViewModel
import com.landeto.mf4411.features.profile.notifications.NotificationsViewModel
import com.landeto.mf4411.features.profile.pro.ProMenuViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

/**
 * The account tab: its repositories and the view models of the profile screens.
 */
val profileModule = module {
    // Each get() is resolved by type when the factory runs. A missing definition fails at that
    // point, not when the module is loaded.
    factory<WebsiteTokenRepository> { WebsiteTokenRepository.Impl(get()) }
    factory<InvoicesRepository> { InvoicesRepository.Impl(get()) }
    factory<PaymentMethodsRepository> { PaymentMethodsRepository.Impl(get()) }
    factory { SetPreferredPaymentMethodUseCase(get()) }
    factory<NotificationsRepository> { NotificationsRepository.Impl(get()) }
    factory { PushNotificationUtil(get(), get(), get()) }
    // These three take the Android context directly through androidContext(), the context Koin was
    // started with.
    factory<PermissionsProvider> { PermissionsProvider.Impl(androidContext()) }
    factory<NotificationManager> { NotificationManager.Impl(androidContext()) }
    factory<NavigationProvider> { NavigationProvider.Impl(androidContext()) }
    // One instance combines a power-save checker and a notification checker, each built with its
    // own system service, so every consumer shares it.
    single<ObstructionRestrictions> {
        val context = androidContext()
        CombinedObstructionRestrictions(
            listOf(
                PowerSaveModeNotificationObstructionChecker(
                    context,
                    context.getSystemService(Context.POWER_SERVICE) as PowerManager,
                    SystemSettingsProvider(context),
                    BuildInfoProvider(),
                ),
                NotificationObstructionChecker(
                    BuildInfoProvider(),
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager,
                ),
            ),
            context,
        )
    }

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
    viewModel { AddPhoneViewModel(get(), get()) }
    // Dispatchers.IO is passed as a constructor argument rather than resolved with get(), so the
    // dispatcher for these two view models is fixed here.
    viewModel { NotificationsViewModel(get(), get(), get(), get(), get(), Dispatchers.IO) }
    viewModel { NotificationObstructionViewModel(get(), get(), get(), Dispatchers.IO) }
    viewModel { LicensePlateViewModel(get(), get()) }
    viewModel { EditLicensePlateViewModel(get(), get(), get(), get()) }
}

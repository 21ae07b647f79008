/*
 * Koin module that builds CheckoutTariffsViewModel from seven container dependencies; the
 * IoDispatcher is resolved through the DispatcherQualifiers.io qualifier.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val checkoutTariffsModule: Module = module {
  viewModel {
    CheckoutTariffsViewModel(
      get<GetTariffsForLocationInteractor>(),
      get<LanguageProvider>(),
      get<NavigationProvider>(),
      get<MailComposer>(),
      get<MailSender>(),
      get<PreferencesProvider>(),
      get<IoDispatcher>(DispatcherQualifiers.io)
    )
  }
}

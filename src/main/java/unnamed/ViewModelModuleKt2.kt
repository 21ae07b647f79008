/*
 * Declares a Koin module whose viewModel factory builds RegistrationPhoneNumberViewModel from a
 * repository and Context resolved with get.
 */
package unnamed

import android.content.Context
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val registrationViewModelModule = module {
    viewModel {
        RegistrationPhoneNumberViewModel(
            get<RegistrationRepository>(),
            get<Context>()
        )
    }
}

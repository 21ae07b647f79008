package unnamed

import android.content.Context
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module. The repository is built from the registered CustomerRepository and Context.
 */
val TollRoadsModule = module {
    viewModel { TollRoadsRepository(get<CustomerRepository>(), get<Context>()) }
}

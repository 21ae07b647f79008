package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin module of the toll roads screens: the service, its source and repository, the interactor
 * and the overview's view model.
 */
val TollRoadsModule = module {
    single<TollRoadsService> { get<Retrofit>().create(TollRoadsService::class.java) }
    factory<TollRoadsSource> { TollRoadsNetworkSource(get(), ApiClientWrapper(get<Gson>())) }
    factory<TollRoadsRepository> { TollRoadsRepositoryImpl(get()) }
    factory { GetTollGatesInteractor(get(), Dispatchers.Default) }
    viewModel { TollRoadsOverviewViewModel(get(), get(), Dispatchers.IO) }
}

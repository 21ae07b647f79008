/*
 * Two lists of Koin modules: the app-level ones as a top-level value, and the data-side ones
 * returned by RemoteModules. Both lists only name module objects defined elsewhere.
 */
package unnamed

import com.landeto.mf4411.utils.preferences.di.preferencesKoinModule
import org.koin.core.module.Module

/**
 * The app's own Koin modules (view models, stores, use cases), loaded by App.configureKoin.
 * One line a module.
 */
val injectionModules: List<Module> = listOf<Module>(
    preferencesKoinModule,
    mainModule,
    mapModule,
    ViewModelModule,
    loginModule,
    registrationViewModelModule,
    placeholderLayoutModule,
    profileModule,
    ticketsModule,
    miscModule,
    couponModule,
    viewModelModule,
    simpleViewModelModule,
    garagesModule,
    TollRoadsModule,
    licensePlatesModule,
)

/**
 * The data side: network (Retrofit, Gson, OkHttp), the Room cache and its DAOs, the repositories.
 * One line a module.
 */
object RemoteModules {
    // Each call builds a new list around the three named modules.
    fun allModules(): List<Module> = listOf<Module>(
        NetworkModules.appModule,
        databaseModule,
        repositoryModule,
    )
}

/*
 * Adds the given Android Context to a running Koin container and returns the same KoinApplication
 * so calls can be chained.
 */
package unnamed

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.bind
import org.koin.dsl.module

fun KoinApplication.`declareAndroidContext`(androidContext: Context): KoinApplication {
    if (koin.logger.isAt(Level.INFO)) koin.logger.debug("[init] declare Android Context")
    // An Application is registered once as Application and bound to Context too, so it resolves by
    // either type; any other Context resolves only as Context.
    if (androidContext is Application) koin.loadModules(listOf(module {
        single<Application> { androidContext } bind Context::class
    })) else koin.loadModules(listOf(module {
        single<Context> { androidContext }
    }))

    return this
}

/*
 * Discovers ServiceProvider implementations once, on first access, and forwards exceptions to the
 * current thread's uncaught-exception handler.
 */
package unnamed

import java.util.ServiceLoader

object ServiceRegistry {
    val services: Collection<ServiceProvider> = run {
        // Loading with the interface's own class loader and copying into a list instantiates every
        // provider up front.
        val loader = ServiceLoader.load(ServiceProvider::class.java, ServiceProvider::class.java.classLoader)
        loader.iterator().asSequence().toList()
    }

    fun reportUncaughtException(exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }
}

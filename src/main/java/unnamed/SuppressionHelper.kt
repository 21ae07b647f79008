/*
 * Looks up Throwable's addSuppressed and getSuppressed by reflection once, on first use of
 * SuppressionMethods. addSuppressed is called only if it was found, so that call does nothing
 * otherwise.
 */
package unnamed

import java.lang.reflect.Method

open class SuppressionHelper {
    internal object SuppressionMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // The parameter check picks the overload whose last parameter is a Throwable.
            addSuppressedMethod = methods.firstOrNull { method -> method.name == "addSuppressed" && method.parameterTypes.lastOrNull() == Throwable::class.java }
            getSuppressedMethod = methods.firstOrNull { method -> method.name == "getSuppressed" }
        }
    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createExceptionHandler(): RandomBase =
            SuppressionExceptionHandler()
}

/*
 * Turns on, when it can, the removal of cancelled tasks from a ScheduledThreadPoolExecutor by
 * calling setRemoveOnCancelPolicy(true) through reflection, and reports whether that call
 * succeeded.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * The method is looked up once, when the file loads; if the lookup throws, it is null and every
 * later call returns false.
 */
private val removeOnCancelPolicyMethod: Method? = try {
    ScheduledThreadPoolExecutor::class.java.getMethod(
        "setRemoveOnCancelPolicy",
        Boolean::class.javaPrimitiveType
    )
} catch (ignored: Throwable) {
    null
}

fun trySetRemoveOnCancelPolicy(executor: Executor?): Boolean {
    try {
        val castedExecutor = executor as? ScheduledThreadPoolExecutor ?: return false
        val method = removeOnCancelPolicyMethod ?: return false

        method.invoke(
            castedExecutor,
            true
        )

        return true
    } catch (ignored: Throwable) {
        return false
    }
}

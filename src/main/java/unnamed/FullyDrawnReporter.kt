/*
 * Runs the fully-drawn report and then runs and clears the registered callbacks, with all state
 * guarded by one shared lock. The report runnable clears the scheduled flag and reports only when
 * the reporter count is zero and nothing has been reported yet.
 */
package unnamed

import androidx.annotation.GuardedBy
import java.util.concurrent.Executor

internal class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {
    val lock = Any()

    @GuardedBy("lock")
    private var reporterCount = 0

    @GuardedBy("lock")
    private var reportScheduled = false

    @GuardedBy("lock")
    private var fullyDrawnReported = false

    @GuardedBy("lock")
    private val onReportCallbacks = mutableListOf<() -> Unit>()

    // Reports fully drawn once no reporter is left, unless it was reported already.
    private val reportRunnable = Runnable {
        synchronized(lock) {
            reportScheduled = false
            if (reporterCount == 0 && !fullyDrawnReported) {
                reportFullyDrawn.invoke()
                notifyCallbacks()
            }
        }
    }

    fun notifyCallbacks() {
        synchronized(lock) {
            // The flag is set before the callbacks run, so a later run of the report runnable sees
            // it and does not report again.
            fullyDrawnReported = true
            onReportCallbacks.forEach {
                it.invoke()
            }
            onReportCallbacks.clear()
        }
    }

    fun isReported(): Boolean {
        return synchronized(lock) { fullyDrawnReported }
    }
}

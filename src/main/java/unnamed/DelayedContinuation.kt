/*
 * A Runnable continuation that, when run, cancels its coroutine with the exception that
 * timeoutException builds from timeMillis.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class DelayedContinuation<U, T: U>(
        @JvmField val timeMillis: Long,
        uCont: Continuation<U>
) : ResumableContinuation<T>(uCont.context, uCont), Runnable {

    /**
     * Appends the delay to the inherited name.
     */
    override val nameString: String
            get() = super.nameString + "(timeMillis=$timeMillis)"

    override fun run() {
        cancelCoroutine(timeoutException(timeMillis, context.delay, this))
    }
}

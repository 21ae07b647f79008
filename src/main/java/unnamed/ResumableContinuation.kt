/*
 * Continuation task that forwards a finished state to uCont, recovering the stack trace against
 * uCont first. It resumes either through uCont's interceptor with resumeCancellableWith or
 * directly with resumeWith.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Coroutine that hands its result back to [uCont].
 */
open class ResumableContinuation<in T>(
    context: CoroutineContext,
    val uCont: Continuation<T>
) : DispatchedTask<T>(context, shouldRethrowTwice = true, shouldCacheInstances = true), CoroutineStackFrame {
    override fun dispatchResume(state: Any?) {
        DispatchedContinuations.resumeCancellableWith(uCont.intercepted(), state.recoverStackTrace(uCont))
    }

    final override val isSuspendable: Boolean
        get() = true

    override fun resumeDirect(state: Any?) {
        uCont.resumeWith(state.recoverStackTrace(uCont))
    }

    /**
     * Exposing uCont as the caller frame links this task into coroutine stack traces, while it
     * adds no stack element of its own.
     */
    final override fun getCallerFrame(): CoroutineStackFrame? = uCont as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null
}

/*
 * Gives a continuation its coroutine context and caches its intercepted form. intercepted() asks
 * the context's ContinuationInterceptor once and keeps the result. releaseIntercepted() hands that
 * result back to the interceptor when it differs from this, then marks the cache with
 * CompletedContinuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class ContinuationImpl : BaseContinuationImpl {
    /**
     * With a null completion the stored context is null, and reading context then fails at the !!
     * check.
     */
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    public constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    private val _context: CoroutineContext?

    public override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    public fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]
				?.interceptContinuation(this) ?: this)
				.also { intercepted = it }

    protected override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}

/*
 * Suspends coroutines for a set time by handing the continuation to the context's Delay, or to
 * DefaultDelay.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

public suspend fun delay(duration: Duration) {
    delayMillis(duration.toDelayMillis())
}

/**
 * A positive duration under one millisecond rounds up to 1 (500 microseconds gives 1), so it still
 * suspends. Zero or a negative duration gives 0, which skips the wait.
 */
internal fun Duration.toDelayMillis(): Long = when {
    this > Duration.ZERO -> inWholeMilliseconds.coerceAtLeast(1)
    else -> 0
}

internal fun CoroutineContext.getDelayOrDefault(): Delay =
    when (val delay = get(ContinuationInterceptor)) {
        is Delay -> delay
        else -> DefaultDelay
    }

/**
 * The block never resumes the continuation, so only cancellation ends this call.
 */
public suspend fun awaitCancellation(): Nothing {
    suspendCancellableCoroutine<Nothing> { }
}

public suspend fun delayMillis(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine { continuation ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            continuation.context.getDelayOrDefault().scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }
}

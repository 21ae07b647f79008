package unnamed

/**
 * Defines the method for passing the delayed execution.
 */
interface Delay {
    /**
     * Delays coroutine and schedules resumption on this continuation.
     */
    fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: Ho<in ke2>,
    )

    /**
     * Invokes [block] after a specified time [timeMillis].
     */
    fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: HE,
    ): JR = tM.a().e(
        timeMillis,
        block,
        context,
    )
}

/*
 * Gives Java callers static entry points to safeLet. Both methods pass their arguments through
 * unchanged, so they behave alike.
 */
package unnamed

/**
 * [safeLet] for callers that name it through an object (Java and the base activity).
 */
object NullSafe {

    /** Runs [block] with both values only when neither is null; returns its result, else null. */
    @JvmStatic
    fun <T1 : Any, T2 : Any, R : Any> let2(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? = safeLet(p1, p2, block)

    /**
     * This works the same as let2, with the same type bounds and the same delegation.
     */
    @JvmStatic
    fun <T1 : Any, T2 : Any, R : Any> letBoth(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? = safeLet(p1, p2, block)
}

package unnamed

/**
 * Registers suspend blocks that produce a result of type [R] for the given receivers.
 */
public interface ScopedBlockRunner<R> {
    public fun ExtendedMessageLogger.runInScope(block: suspend () -> R)

    /**
     * The block runs with a value of type Q as its receiver.
     */
    public fun <Q> ScopeReceiver<out Q>.runInScopeWith(block: suspend Q.() -> R)
}

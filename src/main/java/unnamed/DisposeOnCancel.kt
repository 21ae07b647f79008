package unnamed

/**
 * Handler that disposes the specified [handle] on cancellation.
 */
internal class DisposeOnCancel(private val handle: DisposableHandle) : CancelHandler() {
    /**
     * Disposes on every cancellation; the cause is ignored.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
    override fun toString(): String = "DisposeOnCancel[$handle]"
}

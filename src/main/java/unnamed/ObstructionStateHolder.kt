package unnamed

/**
 * Adds nothing to CloseableViewModel. It is open so that subclasses can extend it.
 */
open class ObstructionStateHolder : CloseableViewModel()

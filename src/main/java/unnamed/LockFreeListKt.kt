package unnamed

internal val CONDITION_FALSE: Any = EZ1("CONDITION_FALSE")

// Unwraps a holder to the node it carries; any other value is taken as a node itself.
fun Any?.toLockFreeNode(): LockFreeNode<*> =
    (this as? LockFreeNodeHolder)?.node ?: this as LockFreeNode<*>

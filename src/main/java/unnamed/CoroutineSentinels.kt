package unnamed

// Sentinel values that stand for special states instead of real values.

@JvmField
val NULL_STATE = Symbol("NULL")

/**
 * Kept apart from NULL_STATE, so "not yet set" differs from a stored null.
 */
@JvmField
val UNINITIALIZED_STATE = Symbol("UNINITIALIZED")

@JvmField
val DONE_STATE = Symbol("DONE")

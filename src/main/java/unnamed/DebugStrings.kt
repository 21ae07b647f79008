package unnamed

import kotlin.coroutines.Continuation

internal fun Any.classSimpleName(): String = this::class.java.simpleName

/**
 * Uses the identity hash, so an overridden hashCode does not affect it.
 */
internal fun Any.hexAddress(): String = Integer.toHexString(System.identityHashCode(this))

/**
 * Debug representation of this [Continuation]; falls back to its class name and identity
 * when its own string form fails.
 */
internal fun Continuation<*>.debugToString() = if (this is SQ) {
    // SQ instances keep their own string form.
    toString()
} else {
    // toString may throw. The fallback uses only the class name and the identity.
    runCatching { "${this@debugToString}@${hexAddress()}" }
        .getOrElse { "${this@debugToString::class.java.name}@${hexAddress()}" }
}

package unnamed

import kotlin.LazyThreadSafetyMode

/**
 * Creates a [Lazy] that computes its value with [initializer] in the
 * [LazyThreadSafetyMode.SYNCHRONIZED] mode.
 */
public fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

/**
 * Creates a [Lazy] that computes its value with [initializer] in the thread-safety mode
 * specified by [mode].
 */
public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        // The when covers every LazyThreadSafetyMode value, so it needs no else branch.
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        LazyThreadSafetyMode.PUBLICATION  -> SafePublicationLazyImpl(initializer)
        LazyThreadSafetyMode.NONE         -> UnsafeLazyImpl(initializer)
    }

package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A [Lazy] implementation that publishes its value with a compare-and-set:
 * the initializer may run concurrently, but only the first stored result is kept.
 * */
internal class AtomicLazyImpl<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // Field name is looked up by the updater below
    @Volatile
    private var y: Any? = UninitializedValue

    private val lock: Any = UninitializedValue

    override val value: T
        get() {
            y.let {
                if (it !== UninitializedValue) @Suppress("UNCHECKED_CAST") return it as T
            }

            // Read into a local because another thread may null the field right after its own
            // successful compare-and-set.
            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                // A losing thread discards its own result and returns the winner's value from y.
                // The initializer is cleared only after a successful set, so a null initializer
                // means y is already filled.
                if (updater.compareAndSet(this, UninitializedValue, newValue)) {
                    // Clearing releases the lambda and everything it captures.
                    initializer = null
                    return newValue
                }
            }

            @Suppress("UNCHECKED_CAST")
            return y as T
        }

    override fun isInitialized(): Boolean = y !== UninitializedValue

    override fun toString(): String {
        if (isInitialized()) return value.toString()
        return "Lazy value not initialized yet."
    }

    /**
     * Serialization forces the value to be computed and writes only the value.
     */
    private fun writeReplace(): Any = SerializedValue(value)

    companion object {
        private val updater =
            AtomicReferenceFieldUpdater.newUpdater(
                AtomicLazyImpl::class.java,
                Any::class.java,
                "y"
            )
    }
}

/*
 * Holds keyed AutoCloseable resources in a CloseableMap; clear2 clears that map before calling the
 * onCleared hook.
 */
package unnamed

abstract class CloseableViewModel {

    private val closeables: CloseableMap? = CloseableMap()

    open fun onCleared() {}

    internal fun clear2() {
        closeables?.clear()
        onCleared()
    }

    fun addCloseable(key: String, closeable: AutoCloseable) {
        closeables?.add(key, closeable)
    }

    fun <T : AutoCloseable> getCloseable(key: String): T? {
        return closeables?.get(key)
    }
}

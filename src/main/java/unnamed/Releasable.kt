/*
 * Pairs a suspending wait for release with a call that releases.
 */
package unnamed

interface Releasable {
    suspend fun awaitRelease()
    fun release()
}

/*
 * Callback for work starting, given its spec id, and for work finishing.
 */
package unnamed

interface WorkStateListener {
    fun onWorkFinished()
    fun onWorkStarted(workSpecId: String)
}

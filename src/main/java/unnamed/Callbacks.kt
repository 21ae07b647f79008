/*
 * Declares three argument-less hooks an implementer provides: dismiss, reset, finish.
 */
package unnamed

interface Callbacks {
    fun onDismiss()
    fun onReset()
    fun onFinish()
}

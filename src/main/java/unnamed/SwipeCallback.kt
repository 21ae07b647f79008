package unnamed

/**
 * This interface declares the callback methods in order to handle the lifecycle
 * of a swipe gesture.
 */
interface SwipeCallback {
    /**
     * @param point The pointer position.
     */
    fun onPoint(point: Long)

    /**
     * @param startPoint The starting position, where the pointer initially placed.
     */
    fun onStart(startPoint: Long)

    /**
     * @param delta The movement of the pointer.
     */
    fun onUpdate(delta: Long)

    /**
     * onStop, onEnd and onCancel take no arguments, so any final position must be kept from
     * earlier calls.
     */
    fun onStop()

    fun onEnd()

    fun onCancel()
}

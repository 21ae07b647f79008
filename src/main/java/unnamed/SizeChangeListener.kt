package unnamed

/**
 * As a fun interface, a lambda taking the packed size works here.
 */
public fun interface SizeChangeListener : androidx.compose.ui.d.b {
    /**
     * Called with the new size, packed into a [Long].
     */
    public fun onSizeChanged(size: Long)
}

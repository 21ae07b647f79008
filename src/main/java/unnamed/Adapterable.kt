package unnamed

/**
 * An item a RecyclerView adapter of the app can show; each adapter picks the view holder by the
 * item's class.
 */
interface Adapterable

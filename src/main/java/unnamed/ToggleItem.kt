package unnamed

/** The last row of the charging point list: expands it ([expand] true) or collapses it. */
data class ToggleItem(val expand: Boolean) : Adapterable

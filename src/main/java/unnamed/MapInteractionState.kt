/*
 * byUserInteraction tells whether the user moved the map, and label gives the subclass name for
 * logs.
 */
package unnamed

/** The filter sheet's state: untouched, dismissed by a map update (or by the user), or opened. */
sealed class MapInteractionState : ViewState {
    val label: String get() = javaClass.simpleName

    object Init : MapInteractionState()

    data class MapUpdate(val byUserInteraction: Boolean) : MapInteractionState()

    object Reset : MapInteractionState()
}

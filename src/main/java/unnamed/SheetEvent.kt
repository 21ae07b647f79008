package unnamed

/**
 * Events sent from the sheet; SheetStateChanged carries the new boolean state.
 */
sealed interface SheetEvent {
    data object Refresh : SheetEvent
    data class SheetStateChanged(val isOpen: Boolean) : SheetEvent
    data object InfoClicked : SheetEvent
}

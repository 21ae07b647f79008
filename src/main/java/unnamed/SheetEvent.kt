package unnamed

/**
 * Events sent from the sheet; OnSheetStateChanged carries the new boolean state.
 */
sealed interface SheetEvent {
    data object Refresh : SheetEvent
    data class OnSheetStateChanged(val value: Boolean) : SheetEvent
    data object OnInfoClicked : SheetEvent
}

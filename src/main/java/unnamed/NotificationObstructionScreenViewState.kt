/*
 * View state holding whether the notification obstruction sheet is expanded.
 */
package unnamed

data class NotificationObstructionScreenViewState(
    val isSheetExpanded: Boolean
)

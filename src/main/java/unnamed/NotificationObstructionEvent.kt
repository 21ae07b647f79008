package unnamed

/**
 * What the notification-obstruction banner and screens report to NotificationObstructionViewModel.
 */
sealed interface NotificationObstructionEvent {
    /** The user closed the banner: it stays closed. */
    data object Dismiss : NotificationObstructionEvent

    /** The user asked for the phone's notification settings. */
    data object OpenSettings : NotificationObstructionEvent

    /** The screen showing the banner came back to the front: the phone's settings may have changed. */
    data object Resume : NotificationObstructionEvent
}

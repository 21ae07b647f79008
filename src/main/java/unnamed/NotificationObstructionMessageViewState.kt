package unnamed

/**
 * Represents the ViewState of Notification Obstruction Message UI.
 * @param obstructionMessageWasDismissedBefore Boolean that describes if the obstruction message was
 *                  dismissed before.
 * @param shouldShowObstructionMessage Boolean, if true: the obstruction message should be shown.
 */
data class NotificationObstructionMessageViewState(
    val obstructionMessageWasDismissedBefore: Boolean,
    val shouldShowObstructionMessage: Boolean
)

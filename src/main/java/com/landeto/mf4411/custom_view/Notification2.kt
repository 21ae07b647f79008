/*
 * Pairs a card type with an optional title and message, both defaulting to null.
 */
package com.landeto.mf4411.custom_view

/** A message shown in a [NotificationView] card at the top of a screen. */
data class Notification2(
    val type: NotificationType,
    val title: String? = null,
    val message: String? = null,
) {
    enum class NotificationType { SUCCESS, ERROR, PARK_N_RIDE }
}

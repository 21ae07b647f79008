/*
 * Defines the closed set of user actions the notification settings screen can emit, so a when over
 * it can cover every case without an else. Each reminder toggle carries its new Boolean, interval
 * and threshold changes carry a Long time, and the channel action carries its NotificationType.
 */
package com.landeto.mf4411.features.profile.notifications

import unnamed.NotificationType

sealed interface NotificationsSettingsEvent {
    data class OnActiveSessionReminderCheckChanged(val value: Boolean): NotificationsSettingsEvent
    data class OnActiveSessionReminderIntervalChanged(val time: Long): NotificationsSettingsEvent
    data class OnTemporaryVehicleReminderCheckChanged(val value: Boolean): NotificationsSettingsEvent
    data class OnOffStreetSessionReminderCheckChanged(val value: Boolean): NotificationsSettingsEvent
    data class OnGeoFenceReminderCheckChanged(val value: Boolean): NotificationsSettingsEvent
    data class OnSessionNearlyEndedReminderCheckChanged(val value: Boolean): NotificationsSettingsEvent
    data class OnSessionEndedReminderCheckChanged(val value: Boolean): NotificationsSettingsEvent
    /**
     * Carries no values, so whatever handles saving must take the settings to store from state it
     * already holds.
     */
    data object OnSaveActionClicked: NotificationsSettingsEvent
    data object OnAppSettingsActionClicked: NotificationsSettingsEvent
    data class OnAppNotificationsSettingsActionClicked(val channelType: NotificationType): NotificationsSettingsEvent
    data class OnSessionNearlyEndedReminderThresholdChanged(val time: Long): NotificationsSettingsEvent
    data class OnMovementReminderCheckChanged(val value: Boolean): NotificationsSettingsEvent
}

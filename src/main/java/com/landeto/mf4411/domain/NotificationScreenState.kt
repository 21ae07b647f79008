/*
 * Mutable notification screen settings: alert-before-end and recurrent-alert flags with their
 * times, end alert and movement.
 */
package com.landeto.mf4411.domain

data class NotificationScreenState(
        var alertBeforeEnd: Boolean,
        var alertBeforeEndTime: Long,
        var alertRecurrent: Boolean,
        var alertRecurrentTimeInterval: Long,
        var alertEnd: Boolean,
        var movement: Boolean
)

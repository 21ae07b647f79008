/*
 * Groups the string values a notification's level field may hold.
 */
package com.landeto.mf4411.domain.notification

annotation class NotificationLevel {
    companion object {
        const val NONE = "none"
        const val NOTICE = "notice"
        const val WARNING= "warning"
    }
}

/*
 * Groups string values for a notification's type, which Gson reads from the JSON name field.
 */
package com.landeto.mf4411.domain.notification

annotation class NotificationType {
    companion object {
        const val NONE = "none"
        const val EMAIL_REQUEST = "change_email_request"
        const val PAYMENT_METHOD = "payment_method"
    }
}

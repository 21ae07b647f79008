/*
 * Defines a runtime-retained annotation whose companion holds the two device type strings, ios and
 * android.
 */
package com.landeto.mf4411.domain.push_notification

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceType {
    companion object {
        const val IOS = "ios"
        const val ANDROID = "android"
    }
}

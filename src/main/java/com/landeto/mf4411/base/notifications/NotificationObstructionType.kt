/*
 * Enumerates two obstruction kinds; @Keep keeps these constants intact under code shrinking.
 */
package com.landeto.mf4411.base.notifications

import androidx.annotation.Keep

@Keep
enum class NotificationObstructionType {
    POWER_SAVE_MODE,
    APP_BACKGROUND_RESTRICTION
}

/*
 * Lists the two license plate selection modes, and @Keep keeps the enum from being shrunk away.
 */
package com.landeto.mf4411.features.licenseplates

import androidx.annotation.Keep

@Keep
enum class LicensePlateSelectionMode {
    PICK,
    DEFAULT
}

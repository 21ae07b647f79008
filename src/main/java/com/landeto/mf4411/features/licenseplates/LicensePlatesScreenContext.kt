/*
 * Two screen contexts; the picker maps the chosen one to a colour palette.
 */
package com.landeto.mf4411.features.licenseplates

import androidx.annotation.Keep

@Keep
enum class LicensePlatesScreenContext {
    EASY,
    PRO,
}

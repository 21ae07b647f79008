/*
 * Carries one bundle serial that Gson maps from "bundle_serial".
 */
package com.landeto.mf4411.domain.bus

import com.google.gson.annotations.SerializedName

data class BusTicketBundleSerial(@SerializedName("bundle_serial") var bundleSerial: String
) {
}

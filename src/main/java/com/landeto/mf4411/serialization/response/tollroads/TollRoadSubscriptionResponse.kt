/*
 * Holds a toll road subscription from JSON: its status, whether all toll gates are enabled, and a
 * list of enabled toll gate strings.
 */
package com.landeto.mf4411.serialization.response.tollroads

import com.google.gson.annotations.SerializedName

data class TollRoadSubscriptionResponse(
    @field:SerializedName(value = "status")
    val status: String,
    @field:SerializedName(value = "all_toll_gates_enabled")
    val allTollGatesEnabled: Boolean,
    @field:SerializedName(value = "enabled_toll_gates")
    val enabledTollGates: List<String>,
)

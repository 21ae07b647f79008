package com.landeto.mf4411.serialization.response.tollroads

import com.google.gson.annotations.SerializedName as rN1

/**
 * allTollGatesEnabled and enabledTollGates are read separately; neither is derived from the other.
 */
data class TollRoadSubscriptionResponse(
    @field:rN1(value = "status")
    val status: String,
    @field:rN1(value = "all_toll_gates_enabled")
    val allTollGatesEnabled: Boolean,
    @field:rN1(value = "enabled_toll_gates")
    val enabledTollGates: List<String>,
)

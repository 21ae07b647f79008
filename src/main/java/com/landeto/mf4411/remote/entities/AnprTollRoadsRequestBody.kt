package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName as rN1

/**
 * hasAllTollGatesEnabled alone may be null; enabledTollGates is required but may be empty.
 */
data class AnprTollRoadsRequestBody(
    @field:rN1("is_enabled") val isEnabled: Boolean,
    @field:rN1("has_all_toll_gates_enabled") val hasAllTollGatesEnabled: Boolean?,
    @field:rN1("enabled_toll_gates") val enabledTollGates: List<String>,
)

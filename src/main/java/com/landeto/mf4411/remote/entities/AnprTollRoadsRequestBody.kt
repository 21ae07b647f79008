/*
 * Holds the toll-road ANPR settings that Gson sends as a JSON request body.
 */
package com.landeto.mf4411.remote.entities

import com.google.gson.annotations.SerializedName

data class AnprTollRoadsRequestBody(
    @field:SerializedName("is_enabled") val isEnabled: Boolean,
    @field:SerializedName("has_all_toll_gates_enabled") val hasAllTollGatesEnabled: Boolean?,
    @field:SerializedName("enabled_toll_gates") val enabledTollGates: List<String>,
)

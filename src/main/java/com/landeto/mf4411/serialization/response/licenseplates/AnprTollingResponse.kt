package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName as rN1

/**
 * endDate is kept as a nullable string and is not parsed into a date here.
 */
data class AnprTollingResponse(
    @rN1("all_toll_gates_enabled")val allTollGatesEnabled: Boolean,
    @rN1("enabled_toll_gates")val enabledTollGates: List<String>,
    @rN1("end_date")val endDate: String?
)

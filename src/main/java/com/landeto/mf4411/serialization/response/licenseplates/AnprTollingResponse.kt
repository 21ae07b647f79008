/*
 * Gson wire shape of tolling status: an all-gates flag, enabled gate ids, and an optional end date
 * kept as raw text.
 */
package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName

data class AnprTollingResponse(
    @SerializedName("all_toll_gates_enabled")val allTollGatesEnabled: Boolean,
    @SerializedName("enabled_toll_gates")val enabledTollGates: List<String>,
    @SerializedName("end_date")val endDate: String?
)

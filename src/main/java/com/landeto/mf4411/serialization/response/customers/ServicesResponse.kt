/*
 * Gson model listing five fixed services, each as a nested ServiceStatusResponse object rather
 * than a bare boolean. The "anpr-tolling" key contains a hyphen, so SerializedName maps it to
 * anprTolling.
 */
package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName

data class ServicesResponse(
    @field:SerializedName("parking") val parking: ServiceStatusResponse,
    @field:SerializedName("ticketing") val ticketing: ServiceStatusResponse,
    @field:SerializedName("nmbs") val nmbs: ServiceStatusResponse,
    @field:SerializedName("anpr") val anpr: ServiceStatusResponse,
    @field:SerializedName("anpr-tolling") val anprTolling: ServiceStatusResponse
)

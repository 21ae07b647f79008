package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName as rN1

/**
 * All five services are required, and only anprTolling's annotation string is hyphenated.
 */
data class ServicesResponse(
    @field:rN1("parking") val parking: ServiceStatusResponse,
    @field:rN1("ticketing") val ticketing: ServiceStatusResponse,
    @field:rN1("nmbs") val nmbs: ServiceStatusResponse,
    @field:rN1("anpr") val anpr: ServiceStatusResponse,
    @field:rN1("anpr-tolling") val anprTolling: ServiceStatusResponse
)

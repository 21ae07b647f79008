package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName as rN1

/**
 * This wraps one flag, so each service holds its own active value.
 */
data class ServiceStatusResponse(
    @field:rN1("active") val active: Boolean
)

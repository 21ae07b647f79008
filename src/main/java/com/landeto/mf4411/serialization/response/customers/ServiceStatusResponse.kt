/*
 * Gson model for one service's status: a single "active" flag.
 */
package com.landeto.mf4411.serialization.response.customers

import com.google.gson.annotations.SerializedName

data class ServiceStatusResponse(
    @field:SerializedName("active") val active: Boolean
)

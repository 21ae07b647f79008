package com.landeto.mf4411.serialization.response.tollroads

import com.google.gson.annotations.SerializedName as rN1

/**
 * Binds the snake_case key partner_name to partnerName, the only nullable field here.
 */
data class TollRoadResponse(
    @field:rN1(value = "id")
    val id: String,
    @field:rN1(value = "name")
    val name: String,
    @field:rN1(value = "partner_name")
    val partnerName: String?
)

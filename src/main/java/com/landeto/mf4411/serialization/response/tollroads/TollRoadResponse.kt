/*
 * Holds one toll road from JSON: id and name are required keys, while partner_name may be missing
 * or null.
 */
package com.landeto.mf4411.serialization.response.tollroads

import com.google.gson.annotations.SerializedName

data class TollRoadResponse(
    @field:SerializedName(value = "id")
    val id: String,
    @field:SerializedName(value = "name")
    val name: String,
    @field:SerializedName(value = "partner_name")
    val partnerName: String?
)

package com.landeto.mf4411.serialization.response.licenseplates

import com.google.gson.annotations.SerializedName as rN1

/**
 * Holds only the parking id, which both mappers copy across unchanged.
 */
data class AnprEnabledParkingResponse(@rN1("id")val id: String)

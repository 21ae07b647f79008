package com.landeto.mf4411.serialization.response.licenseplates

import unnamed.rN1

/**
 * Holds only the parking id, which both mappers copy across unchanged.
 */
data class AnprEnabledParkingResponse(@rN1("id")val id: String)

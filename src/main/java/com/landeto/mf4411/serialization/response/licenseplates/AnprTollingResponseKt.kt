/*
 * Converts between tolling response and model, passing all three fields positionally in the same
 * order both ways.
 */
@file:JvmName("AnprTollingResponseKt")

package com.landeto.mf4411.serialization.response.licenseplates

import unnamed.AnprTolling

fun AnprTollingResponse.toModel() = AnprTolling(allTollGatesEnabled, enabledTollGates, endDate)
fun AnprTolling.toResponse() = AnprTollingResponse(allTollGatesEnabled, enabledTollGates, endDate)

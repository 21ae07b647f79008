/*
 * Maps providers to and from the `AnprProvider` model, converting each enabled parking in order.
 * Neither direction carries `config`, so `toResponse` leaves it null.
 */
@file:JvmName("AnprProviderResponseKt")

package com.landeto.mf4411.serialization.response.licenseplates

import unnamed.AnprProvider

fun AnprProviderResponse.toModel() = AnprProvider(
    name, allParkingsAllowed, enabledParks.map{it.toModel()}
)
fun AnprProvider.toResponse() = AnprProviderResponse(
    name,
    allParkingsAllowed,
    enabledParks.map{it.toResponse()}
)

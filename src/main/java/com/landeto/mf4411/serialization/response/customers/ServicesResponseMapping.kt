/*
 * Flattens the five nested ServiceStatusResponse objects into the Services model's booleans, and
 * does the reverse by wrapping each boolean in a new status object. Values are passed by position
 * in the same service order both ways.
 */
@file:JvmName("ServicesResponseKt")

package com.landeto.mf4411.serialization.response.customers

import unnamed.Services

fun ServicesResponse.toModel(): Services {
    return Services(
        parking.active,
        ticketing.active,
        nmbs.active,
        anpr.active,
        anprTolling.active
    )
}

fun Services.toResponse(): ServicesResponse {
    return ServicesResponse(
        ServiceStatusResponse(parking),
        ServiceStatusResponse(ticketing),
        ServiceStatusResponse(nmbs),
        ServiceStatusResponse(anpr),
        ServiceStatusResponse(anprTolling)
    )
}

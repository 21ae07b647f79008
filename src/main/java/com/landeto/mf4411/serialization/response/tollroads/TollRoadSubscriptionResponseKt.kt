/*
 * Builds a TollRoadSubscriptionModel from a parsed subscription by passing each field across
 * unchanged, with no conversion or defaulting.
 */
@file:JvmName("TollRoadSubscriptionResponseKt")

package com.landeto.mf4411.serialization.response.tollroads

import unnamed.TollRoadSubscriptionModel

fun TollRoadSubscriptionResponse.toModel(): TollRoadSubscriptionModel {
    return TollRoadSubscriptionModel(
        status = this.status,
        allTollGatesEnabled = this.allTollGatesEnabled,
        enabledTollGates = this.enabledTollGates,
    )
}

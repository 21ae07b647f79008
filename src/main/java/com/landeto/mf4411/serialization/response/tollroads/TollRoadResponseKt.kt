/*
 * Turns a parsed toll road into a TollGate model.
 */
@file:JvmName("TollRoadResponseKt")

package com.landeto.mf4411.serialization.response.tollroads

import unnamed.TollGate

fun TollRoadResponse.toModel(): TollGate {
    // A null partnerName becomes an empty string, so TollGate always gets a non-null partner name.
    return TollGate(
        tollRoadId = this.id,
        name = this.name,
        partnerName = this.partnerName.orEmpty(),
    )
}

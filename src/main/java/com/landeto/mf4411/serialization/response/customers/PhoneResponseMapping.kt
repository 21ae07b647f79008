/*
 * Copies the single dcbEnabled flag between PhoneResponse and the Phone model in either direction.
 */
@file:JvmName("PhoneResponseKt")

package com.landeto.mf4411.serialization.response.customers

import unnamed.Phone

fun PhoneResponse.toModel(): Phone {
    return Phone(
        dcbEnabled
    )
}

fun Phone.toResponse(): PhoneResponse {
    return PhoneResponse(
        dcbEnabled
    )
}

/*
 * Maps notifications between response and model field by field. Name and level are copied
 * unchanged, while the message goes through the shared toModel and toResponse converters imported
 * above.
 */
@file:JvmName("NotificationResponseKt")

package com.landeto.mf4411.serialization.response.customers

import com.landeto.mf4411.model.customers.NotificationModel
import com.landeto.mf4411.serialization.response.shared.toModel
import com.landeto.mf4411.serialization.response.shared.toResponse

fun NotificationResponse.toModel(): NotificationModel =
    NotificationModel(
        name,
        level,
        message.toModel()
    )

fun NotificationModel.toResponse(): NotificationResponse =
    NotificationResponse(
        name,
        level,
        message.toResponse()
    )

/*
 * Turns a parsed notification into the Notification model, using empty LocalizedText when message
 * is null.
 */
@file:JvmName("NotificationResponseKt")

package com.landeto.mf4411.serialization.response.paymentmethods

import com.landeto.mf4411.serialization.response.shared.toModel
import unnamed.LocalizedText
import unnamed.Notification

fun NotificationResponse.toModel() = Notification(name, level, message?.toModel() ?: LocalizedText.empty())

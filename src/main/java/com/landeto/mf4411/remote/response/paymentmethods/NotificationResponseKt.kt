/*
 * Converts a NotificationResponse to xz4, passing name and level unchanged; a null message becomes
 * hy2.d.a().
 */
@file:JvmName("NotificationResponseKt")

package com.landeto.mf4411.remote.response.paymentmethods

import com.landeto.mf4411.remote.response.shared.toModel
import unnamed.hy2
import unnamed.xz4

fun NotificationResponse.toModel() = xz4(
    name,
    level,
    message?.toModel() ?: hy2.d.a()
)

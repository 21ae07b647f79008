package com.landeto.mf4411.features.sessions.adapter

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.anpr.ANPRSessionIdentifier

/**
 * Click payload for onSessionClick. AnprQR carries the ANPR identifiers and a type; General wraps
 * any session.
 */
sealed interface SessionClickData {
    data class AnprQR(
        val qrCode: ANPRSessionIdentifier?,
        val pinCode: ANPRSessionIdentifier?,
        val type: String,
    ): SessionClickData

    data class General(
        val session: Session<*>
    ) : SessionClickData
}

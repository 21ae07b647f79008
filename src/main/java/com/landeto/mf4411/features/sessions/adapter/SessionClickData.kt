package com.landeto.mf4411.features.sessions.adapter

import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.anpr.ANPRSessionIdentifier

/**
 * Click payload for onSessionClick. AnprClickData carries the ANPR identifiers and a type; GeneralClickData wraps
 * any session.
 */
sealed interface SessionClickData {
    data class AnprClickData(
        val qrCode: ANPRSessionIdentifier?,
        val pinCode: ANPRSessionIdentifier?,
        val type: String,
    ): SessionClickData

    data class GeneralClickData(
        val session: Session<*>
    ) : SessionClickData
}

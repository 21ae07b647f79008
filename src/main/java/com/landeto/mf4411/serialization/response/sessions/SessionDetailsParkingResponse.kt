/*
 * Holds a parking session's details as Gson reads them from JSON, with each property bound to the
 * key in its annotation.
 */
package com.landeto.mf4411.serialization.response.sessions

import com.landeto.mf4411.serialization.response.shared.LanguageNumericKeyResponse
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * parkingType and timeAutoStop stay raw strings here; the mapper later converts them to an enum
 * and a date-time.
 */
data class SessionDetailsParkingResponse(
    @JsonKey("licenseplate") val licensePlate: String?,
    @JsonKey("licenseplate_name") val licensePlateName: String?,
    @JsonKey("partner_id") val partnerId: String,
    @JsonKey("location_code") val locationCode: String?,
    @JsonKey("type") val parkingType: String,
    @JsonKey("time_auto_stop") val timeAutoStop: String?,
    @JsonKey("ticket_number") val ticketNumber: String?,
    @JsonKey("partner") val partnerName: String?,
    @JsonKey("partner_translations") val partnerTranslations: LanguageNumericKeyResponse,
    @JsonKey("dayticket") val dayTicket: Boolean,
    @JsonKey("free_session") val freeSession: Boolean,
    @JsonKey("pmr_session") val pmrSession: Boolean,
) : SessionDetails

/*
 * Models the outcome of loading a tariff as a closed set of cases (current, future, historical,
 * unavailable or fetch failure). Every case except the error carries the partner name and an
 * optional tariff URL.
 */
package com.landeto.mf4411.domain.tariffs

sealed interface TariffState {
    data class Current(
        val tariffUrl: String?,
        val partnerName: String,
        val currentTimeFrame: TariffTimeFrame,
        val tariffFare: TariffFare,
        val tariffTimeFrames: List<TariffTimeFrame>
    ) : TariffState

    data class Future(
        val tariffUrl: String?,
        val partnerName: String,
        val startTime: String,
        val tariffTimeFrames: List<TariffTimeFrame>
    ) : TariffState

    object FetchError : TariffState

    data class History(
        val tariffUrl: String?,
        val partnerName: String,
        val tariffTimeFrames: List<TariffTimeFrame>
    ) : TariffState

    data class Unavailable(
        val tariffUrl: String?,
        val partnerName: String
    ) : TariffState
}

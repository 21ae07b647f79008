/*
 * Models tariff loading as loading, error, or data holding regular and exceptional tariffs, free
 * minutes and a link.
 */
package unnamed

sealed interface TariffState {
    data object Loading: TariffState
    data object Error: TariffState
    data class Data(
        val hasExceptionalTariff: Boolean,
        val isExceptionalTariffAFreeDay: Boolean,
        val freeMinutes: Int?,
        val exceptionalTariffs: ImmutableList<Tariff>,
        val tariffs: ImmutableList<Tariff>,
        val info: TariffsInfoState,
        val tariffLink: String,
    ): TariffState
}

/*
 * Models a location's tariff table as rate groups by kind and weekdays, each holding rates per
 * time of day. TariffsViewModel skips groups marked freeDay, turns each other group into a
 * regulation and each of its TariffRate entries into a time frame.
 */
package unnamed

/**
 * The kind of a rate group: the usual rates, an exception to them (a holiday, an event) or a free
 * period. The backend sends the name; an unknown name is read as the default.
 */
enum class RateType {
    /**
     * TariffsViewModel passes the constant's name on as the regulation's type text.
     */
    TARIFF_RATE_DEFAULT,
    TARIFF_RATE_EXCEPTION,
    TARIFF_RATE_FREE,
}

/**
 * One group of a location's tariffs: the days it holds for and its times of day. A free day has
 * no times of day.
 */
data class TariffRateGroup(
    val tariffRateType: RateType,
    val daysOfWeek: LocalizedText,
    val timesOfDay: List<TariffRate>,
    val freeDay: Boolean = false,
)

/**
 * The rate of one time of day ("09:00-19:00"): the price text, the longest and the free stay, as
 * texts and in minutes.
 */
data class TariffRate(
    val timeOfDay: String,
    val maxDuration: LocalizedText,
    val freeDuration: LocalizedText,
    val rates: LocalizedText,
    val maxMinutes: Int,
    val freeMinutes: Int,
)

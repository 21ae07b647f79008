/*
 * Names the purpose a country list is filtered for; CountryProvider maps each value to a filter
 * rule.
 */
package unnamed

/**
 * Which countries a picker offers. CountryPickerActivity reads the chosen set as a Serializable extra
 * "DATA_SET"; registration and log-in show the calling codes.
 */
object CountryDataSet {

    enum class ServiceType {
        REGISTRATION,
        LOG_IN,
        ALL,
        PARKING,
        PAYMENT,
        LICENSE_PLATE
    }
}

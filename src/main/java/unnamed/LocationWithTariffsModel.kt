/*
 * Groups a location's localized tariff links, rate groups and tariff descriptions into one value.
 */
package unnamed

data class LocationWithTariffsModel(
  val tariffUrls: LocalizedText,
  val tariffRates: List<TariffRateGroup>,
  val tariffDescriptions: TariffDescriptionModel
)

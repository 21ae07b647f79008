/*
 * Pairs a localized title with a localized description for one tariff.
 */
package unnamed

data class TariffDescriptionModel(
    val title: LocalizedText,
    val description: LocalizedText
)

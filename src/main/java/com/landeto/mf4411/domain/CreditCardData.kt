/*
 * Holds a card's alias, holder, number and expiry text, parses the expiry once, and classifies the
 * card as expired, close to expiry or neither.
 */
package com.landeto.mf4411.domain

import com.google.gson.annotations.SerializedName
import java.util.Date
import unnamed.DateUtils

data class CreditCardData(
    @SerializedName("alias") var alias: String? = null,
    @SerializedName("card_name") var cardholderName: String? = null,
    @SerializedName("card_number") var cardNumber: String? = null,
    @SerializedName("card_expiry") var cardExpirationDate: String?
) {

    /**
     * Parsed once at construction, so later assignments to cardExpirationDate do not change it.
     */
    private val creditCardExpiryDate: Date? = DateUtils.parseExpireDate(cardExpirationDate)

    fun getExpiredState(): CreditCardStatus? {
        val expiryDate = creditCardExpiryDate
        return when {
            expiryDate != null && DateUtils.isBeforeToday(expiryDate) -> CreditCardStatus.EXPIRED
            // Reached only when the EXPIRED branch did not match, so a past date never reports
            // ALMOST_EXPIRED.
            expiryDate != null && DateUtils.daysBetween(Date(), expiryDate) <= 60L -> CreditCardStatus.ALMOST_EXPIRED
            else -> null
        }
    }

    enum class CreditCardStatus {
        EXPIRED, ALMOST_EXPIRED
    }
}

/*
 * Pairs of functions turn each structured column of a customer row into JSON with the shared Gson
 * and back: convert on write, parse on read.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room type converter of the customers table: its structured columns to and from JSON text.
 */
class CustomerConverters(private val gson: Gson) {

    fun convertPaymentMethodDetails(value: PaymentMethodDetailsEntity): String = gson.toJson(value)

    /**
     * Gson returns null for a null json, so a null column reads back as a null object rather than
     * failing.
     */
    fun parsePaymentMethodDetails(json: String?): PaymentMethodDetailsEntity? =
        gson.fromJson(json, PaymentMethodDetailsEntity::class.java)

    fun convertPhone(value: PhoneEntity): String = gson.toJson(value)

    fun parsePhone(json: String?): PhoneEntity? = gson.fromJson(json, PhoneEntity::class.java)

    fun convertPmr(value: PmrEntity): String = gson.toJson(value)

    fun parsePmr(json: String?): PmrEntity? = gson.fromJson(json, PmrEntity::class.java)

    fun convertServices(value: ServicesEntity): String = gson.toJson(value)

    fun parseServices(json: String?): ServicesEntity? = gson.fromJson(json, ServicesEntity::class.java)

    fun convertNotifications(value: List<NotificationEntity>): String = gson.toJson(value)

    /**
     * The TypeToken carries the list's element type, which a class literal would lose. Null or
     * empty text gives an empty list, so callers never get null here.
     */
    fun parseNotifications(json: String?): List<NotificationEntity> =
        gson.fromJson<List<NotificationEntity>>(json, object : TypeToken<List<NotificationEntity>>() {}.type) ?: emptyList()
}

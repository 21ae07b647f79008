/*
 * Converts domain objects to and from JSON text through one injected Gson instance, and converts
 * Dates to and from epoch milliseconds. Each to*Json method has a parse* counterpart that reads
 * the same shape back. List and map parsers take their full generic Type from a TypeToken
 * subclass, because a bare class would lose the element type; single objects use their Class
 * directly.
 */
package unnamed

import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.domain.Pmr
import com.landeto.mf4411.domain.garage.GarageFloor
import com.landeto.mf4411.domain.nmbs.NmbsProduct
import com.landeto.mf4411.domain.nmbs.NmbsTraveller
import com.landeto.mf4411.domain.notification.Notification
import com.landeto.mf4411.domain.parking.Coordinates
import com.landeto.mf4411.domain.parking.Translations
import com.landeto.mf4411.domain.services.Services
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Date
import marlon.mobilefor_4411.core.model.ParkAndRideInfo

internal class JsonConverter(private val gson: Gson) {

    /**
     * A new CoordinatesListType is built on each call only to read its Type. Without it Gson would
     * fill the list with generic map objects instead of Coordinates.
     */
    fun parseCoordinates(value: String?): List<Coordinates> {
        val type = CoordinatesListType().type
        return gson.fromJson(value, type)
    }

    fun parseStringList(value: String?): ArrayList<String>? {
        val type = StringListType().type
        return gson.fromJson(value, type)
    }

    fun parseGarageFloors(value: String?): ArrayList<GarageFloor> {
        val type = GarageFloorListType().type
        return gson.fromJson(value, type)
    }

    fun parseNmbsTravellers(value: String?): List<NmbsTraveller> {
        val type = NmbsTravellerListType().type
        return gson.fromJson(value, type)
    }

    fun parseNotifications(value: String?): ArrayList<Notification>? {
        val type = NotificationListType().type
        return gson.fromJson(value, type)
    }

    /**
     * Gson writes a null argument as the text null rather than returning null, and the parse
     * methods read that text back as null. The same holds for every to*Json method.
     */
    fun toPhoneJson(phone: Customer.Phone?): String? {
        return gson.toJson(phone)
    }

    fun toPmrJson(pmr: Pmr?): String? {
        return gson.toJson(pmr)
    }

    fun toStringListJson(list: ArrayList<String>?): String? {
        return gson.toJson(list)
    }

    fun toCoordinatesJson(list: List<Coordinates>): String? {
        return gson.toJson(list)
    }

    fun toGarageFloorsJson(list: ArrayList<GarageFloor>): String? {
        return gson.toJson(list)
    }

    fun toNmbsProductJson(nmbsProduct: NmbsProduct?): String? {
        return gson.toJson(nmbsProduct)
    }

    fun toNmbsTravellersJson(list: List<NmbsTraveller>): String? {
        return gson.toJson(list)
    }

    fun toNotificationsJson(list: ArrayList<Notification>?): String? {
        return gson.toJson(list)
    }

    /**
     * A plain Class is enough here because Phone has no type parameters, and a null json yields
     * null.
     */
    fun parsePhone(json: String?): Customer.Phone? {
        return gson.fromJson(json, Customer.Phone::class.java)
    }

    fun parseNmbsProduct(json: String?): NmbsProduct? {
        return gson.fromJson(json, NmbsProduct::class.java)
    }

    fun parseStringMap(json: String?): Map<String, String>? {
        val type: Type = StringMapType().type
        return gson.fromJson(json, type)
    }

    fun parseParkAndRide(json: String?): ParkAndRideInfo? {
        return gson.fromJson(json, ParkAndRideInfo::class.java)
    }

    fun parsePmr(json: String?): Pmr? {
        return gson.fromJson(json, Pmr::class.java)
    }

    fun toMapJson(map: Map<String, String>?): String? {
        return gson.toJson(map)
    }

    fun parseServices(services: String?): Services? {
        return gson.fromJson(services, Services::class.java)
    }

    /**
     * Unlike the other parsers, this one takes a non-null String, so callers must supply text.
     */
    fun parseTranslations(json: String): Translations? {
        return gson.fromJson(json, Translations::class.java)
    }

    fun toParkAndRideJson(parkAndRideInfo: ParkAndRideInfo?): String? {
        return gson.toJson(parkAndRideInfo)
    }

    fun toServicesJson(services: Services?): String? {
        return gson.toJson(services)
    }

    fun toTranslationsJson(translations: Translations): String? {
        return gson.toJson(translations)
    }

    /**
     * Null passes through; otherwise the Long is read as epoch milliseconds, so 0 gives the first
     * instant of 1970 UTC.
     */
    fun toDate(value: Long?): Date? {
        return value?.let { Date(value) }
    }

    /**
     * This is the inverse of toDate: Date.time returns epoch milliseconds, so
     * toTimestamp(toDate(1500)) is 1500, and null stays null.
     */
    fun toTimestamp(value: Date?): Long? {
        return value?.time
    }
}

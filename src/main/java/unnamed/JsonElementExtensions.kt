/*
 * Extension readers that turn Gson elements into Kotlin values without throwing on a wrong kind of
 * value. asDateOrNull tries a fixed list of formats in turn. asDate turns its null into a
 * ParseException.
 */
package unnamed

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * Lenient reads of backend JSON values: JSON null, a wrong kind of value or an unparsable text gives
 * null (or, for asDate, an exception).
 */

fun JsonElement.asJsonElementOrNull(): JsonElement? = if (isJsonNull) null else this

fun JsonElement.asStringOrNull(): String? =
    if (isJsonPrimitive) asJsonPrimitive.asString else null

/**
 * A primitive that is not a number, such as the text "abc", makes asInt throw, and runCatching
 * turns that into null.
 */
fun JsonElement.asIntOrNull(): Int? =
    if (isJsonPrimitive) runCatching { asJsonPrimitive.asInt }.getOrNull() else null

fun JsonElement.asDoubleOrNull(): Double? =
    if (isJsonPrimitive) runCatching { asJsonPrimitive.asDouble }.getOrNull() else null

fun JsonElement.asArrayOrNull(): JsonArray? = if (isJsonArray) asJsonArray else null

/** The elements of an array; empty for anything else. */
fun JsonElement.asIterable(): Iterable<JsonElement> = asArrayOrNull() ?: emptyList()

/**
 * A backend date: ISO-8601 with offset ("2024-05-01T10:00:00+02:00", "...Z") or a plain day
 * ("2024-05-01", local midnight).
 */
fun JsonElement.asDate(): Date =
    asDateOrNull() ?: throw ParseException("Not a date: $this", 0)

fun JsonElement.asDateOrNull(): Date? {
    val text = asStringOrNull()?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    for (pattern in DATE_PATTERNS) {
        try {
            // A fresh non-lenient formatter per try rejects out-of-range fields such as month 13.
            // Example: "2024-05-01T10:00:00.123+02:00" fails the first pattern at the dot and
            // parses with the second.
            return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text)
        } catch (e: ParseException) {
            // next pattern
        }
    }
    return null
}

private val DATE_PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

/*
 * Turns zone geometry text in WKT into ParkingZonePolygon lists. parsePolygons reads the type
 * written before the first parenthesis, strips the outer parentheses, and splits a MULTIPOLYGON
 * into polygons. splitGroups splits each polygon into rings, and parseRing turns each ring into
 * LatLng points. The first ring becomes the outline and the rest become holes.
 */
package unnamed

import com.google.android.gms.maps.model.LatLng
import com.landeto.mf4411.domain.parking.ParkingZonePolygon

/**
 * Reads the WKT geometry of a zone: a POLYGON or a MULTIPOLYGON, each polygon an outer ring followed
 * by its holes. WKT writes each point as "longitude latitude".
 */
object WktParser {

    fun parse(wkt: String): ArrayList<ParkingZonePolygon> = parsePolygons(wkt)

    /**
     * Throws IllegalArgumentException for a geometry that is no (multi)polygon or has an unreadable
     * coordinate.
     */
    fun parsePolygons(wkt: String): ArrayList<ParkingZonePolygon> {
        val text = wkt.trim()
        val type = text.substringBefore("(").trim().uppercase()
        val body = text.substring(text.indexOf('(').also {
            require(it >= 0) { "No coordinates in WKT: $wkt" }
        })
        // Example: "POLYGON ((30 10, 40 40, 20 40, 30 10))" strips to the single polygon "(30 10,
        // 40 40, 20 40, 30 10)", which holds one ring. A MULTIPOLYGON body "((...)), ((...))"
        // splits into one entry per polygon.
        val polygons = when (type) {
            "POLYGON" -> listOf(stripParentheses(body))
            "MULTIPOLYGON" -> splitGroups(stripParentheses(body))
            else -> throw IllegalArgumentException("Unsupported WKT geometry: $type")
        }
        return polygons.mapTo(ArrayList()) { polygon ->
            val rings = splitGroups(polygon).map { ring -> parseRing(ring) }
            // A polygon with no rings gets an empty outline and no holes.
            ParkingZonePolygon(
                geometryOuter = rings.firstOrNull() ?: arrayListOf(),
                holes = rings.drop(1).mapTo(ArrayList()) { it }
            )
        }
    }

    private fun stripParentheses(text: String): String {
        val trimmed = text.trim()
        require(trimmed.startsWith("(") && trimmed.endsWith(")")) { "Unbalanced WKT: $text" }
        return trimmed.substring(1, trimmed.length - 1)
    }

    /** "(a), (b)" → ["a", "b"], at the outer level of nesting only. */
    private fun splitGroups(text: String): List<String> {
        val groups = ArrayList<String>()
        var depth = 0
        var start = -1
        text.forEachIndexed { index, char ->
            when (char) {
                '(' -> {
                    // start marks the character after an outermost '('. Inner parentheses only
                    // change depth, so nested groups stay whole inside the result.
                    if (depth == 0) start = index + 1
                    depth++
                }
                ')' -> {
                    depth--
                    if (depth == 0) groups.add(text.substring(start, index))
                }
            }
        }
        require(depth == 0) { "Unbalanced WKT: $text" }
        return groups
    }

    private fun parseRing(ring: String): ArrayList<LatLng> =
        ring.split(',').filter { it.isNotBlank() }.mapTo(ArrayList()) { point ->
            val values = point.trim().split(Regex("\\s+"))
            require(values.size >= 2) { "Bad WKT point: $point" }
            // Swaps the order, so "30 10" becomes latitude 10, longitude 30. A third value such as
            // height is ignored. A non-number throws NumberFormatException, which is an
            // IllegalArgumentException.
            LatLng(values[1].toDouble(), values[0].toDouble())
        }
}

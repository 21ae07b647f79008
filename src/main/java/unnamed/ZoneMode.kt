/*
 * Each mode is a separate constant, so callers can branch on it exhaustively with when.
 */
package unnamed

/**
 * How the parking location on the map tab was chosen: not at all, as the partner's only zone, by a
 * typed code, or by tapping a zone polygon.
 */
enum class ZoneMode {
    NONE,
    SINGLE_ZONE,
    MANUAL,
    POLYGON
}

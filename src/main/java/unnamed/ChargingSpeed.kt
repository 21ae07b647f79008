package unnamed

/**
 * The speed class of a charging point, from which its map marker is chosen.
 */
enum class ChargingSpeed {
    NORMAL,
    FAST,
    ULTRA_FAST
}

/*
 * Only OBSTRUCTIVE keeps the obstructions screen waiting to show its completion sheet.
 */
package unnamed

/**
 * Whether a device or app restriction keeps the app's notifications from being shown on time.
 */
enum class ObstructionLevel {
    OBSTRUCTIVE,
    NON_OBSTRUCTIVE,
}

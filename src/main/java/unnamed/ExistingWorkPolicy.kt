/*
 * Names four policy choices as plain constants with no fields or behavior.
 */
package unnamed

enum class ExistingWorkPolicy {
    REPLACE,

    KEEP,

    APPEND,

    APPEND_OR_REPLACE
}

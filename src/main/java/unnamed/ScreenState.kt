/*
 * Plain constants with no data, so screens branch on the value alone.
 */
package unnamed

/** The state of a list that is loaded from the backend. */
enum class ScreenState {
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY,
}

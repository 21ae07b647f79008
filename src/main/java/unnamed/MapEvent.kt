/*
 * describe gives the text written to the log for this state.
 */
package unnamed

/** A state of a map screen, with its text for the log. */
interface MapEvent : ViewState {
    fun describe(): String
}

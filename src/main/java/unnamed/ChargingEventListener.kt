/*
 * A single callback with no arguments, so each implementer pushes whatever state it holds itself.
 */
package unnamed

/** An orchestrator of a map screen: pushes its current states to the views attached to it. */
interface ChargingEventListener {
    fun publishState()
}

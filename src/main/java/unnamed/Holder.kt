/*
 * Implementations expose one payload property that callers can read but not reassign.
 */
package unnamed

interface Holder {
    val payload: Payload
}

/*
 * Carries no value; SessionPropertyFragment calls it after drawing each new value.
 */
package unnamed

/** Told when the value of a checkout row changes. */
interface SessionPropertyListener {
    fun onValueChanged()
}

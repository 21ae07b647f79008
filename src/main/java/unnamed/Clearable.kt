/*
 * Contract for objects that can be told to clear themselves.
 */
package unnamed

interface Clearable {

    fun clear()
}

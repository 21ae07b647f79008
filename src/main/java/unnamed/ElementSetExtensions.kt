/*
 * Returns the ElementSet wrapped in an ElementSetWrapper, typed as a Set.
 */
package unnamed

public fun <T> ElementSet<T>.toSet(): Set<T> = ElementSetWrapper(this)

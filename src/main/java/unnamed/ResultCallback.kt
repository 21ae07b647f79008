/*
 * A fun interface, so a lambda can stand in; in O lets a supertype callback accept subtypes.
 */
package unnamed

public fun interface ResultCallback<in O> {
  public abstract fun onResult(result: O)
}

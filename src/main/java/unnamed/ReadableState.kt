/*
 * A readable value that is also a function returning it, with a source.
 */
package unnamed

interface ReadableState<T> : ReadableValue<T>, () -> T {

  interface ReadableStateSource<T> : ReadableValue.Source<T>, () -> T

  val source: ReadableStateSource<T>

  override fun get(): T
}

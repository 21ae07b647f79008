package unnamed

// Creation Functions

/**
 * Returns an empty persistent list.
 */
fun <E> persistentListOf(): PersistentList<E> =
    PersistentListFactory.empty()

/**
 * Returns a persistent list containing the specified [elements].
 */
fun <E> persistentListOf(vararg elements: E): PersistentList<E> =
    PersistentListFactory.empty<E>().addAll(elements.asList())

// Conversion Functions

/**
 * Returns a [PersistentList] with all [elements] added to this list.
 */
fun <E> PersistentList<E>.addAllTo(elements: Iterable<E>): PersistentList<E> {
  // Collections go straight to addAll; other iterables are added through a mutable builder, then
  // built.
  return if (elements is Collection<E>) this.addAll(elements)
  else {
    this.builder().apply {
      addAll(elements)
    }.build()
  }
}

/**
 * Converts this kotlin.collections.Iterable<T> to a new immutable list or returns the original list
 * if it is already immutable.
 */
public fun <T> Iterable<T>.asPersistentList(): ImmutableList<T> =
    this as? ImmutableList<T> ?: toPersistentList()

/**
 * Converts this kotlin.collections.Iterable<T> to a new persistent list or returns the original list
 * if it is already persistent.
 */
public fun <T> Iterable<T>.toPersistentList(): PersistentList<T> {
  // Returns the receiver itself when already persistent; a builder is built instead of being
  // copied element by element.
  if (this is PersistentList) return this

  return (this as? PersistentList.Builder<T>)?.build() ?: persistentListOf<T>()
      .addAllTo(this)
}

/*
 * Gives persistent lists shared defaults: bulk addition copies this list into a builder and builds
 * a new list, membership checks scan with indexOf, and plain iteration starts a list iterator at
 * index 0.
 */
package unnamed

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

public abstract class AbstractImmutableList<E> : AbstractList<E>(), PersistentList<E> {

  override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> =
      builder().apply { addAll(elements) }.build()

  override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
      super<PersistentList>.subList(fromIndex, toIndex)

  override fun contains(element: @UnsafeVariance E): Boolean = indexOf(element) != -1

  override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean =
      elements.all { contains(it) }

  override fun iterator(): Iterator<E> = listIterator()
  override fun listIterator(): ListIterator<E> = listIterator(0)
}

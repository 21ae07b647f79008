package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Doubly-linked concurrent list node with remove support.
 */
public abstract class LockFreeNode<N : LockFreeNode<N>>(prev: N?) {
  /**
   * Holds the next node, null while this is the tail, or closedMarker once markRemoved succeeds,
   * hence typed Any?.
   */
  @Volatile
  private var _next: Any? = null

  @Volatile
  private var _prev: Any? = prev

  private companion object {
    private val NEXT_UPDATER: AtomicReferenceFieldUpdater<LockFreeNode<*>, Any?> =
      AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_next")
    private val PREV_UPDATER: AtomicReferenceFieldUpdater<LockFreeNode<*>, Any?> =
      AtomicReferenceFieldUpdater.newUpdater(LockFreeNode::class.java, Any::class.java, "_prev")
  }

  /**
   * Next node in the chain, or the closed marker once this node was marked.
   */
  public val nextValue: Any?
    get() = NEXT_UPDATER.get(this)

  @Suppress("UNCHECKED_CAST")
  public val prev: N?
    get() = PREV_UPDATER.get(this) as N?

  public val next: N?
    get() {
      val value = nextValue
      if (value === closedMarker) {
        return null
      }
      @Suppress("UNCHECKED_CAST")
      return value as N?
    }

  public fun clearPrev() {
    PREV_UPDATER.lazySet(this, null)
  }

  /**
   * Returns first alive node in the chain of prev pointers from this node.
   */
  @Suppress("UNCHECKED_CAST")
  public fun findPrevAlive(): N? {
    var node: N? = prev
    while (node != null && node.isRemoved()) {
      node = PREV_UPDATER.get(node) as N?
    }
    return node
  }

  /**
   * Returns the first alive node in the chain of next pointers from this node,
   * or the tail node if all following nodes are removed.
   */
  public fun findLastAlive(): N {
    // Requires a successor: next!! throws on the tail or on a marked node, which is why unlink
    // checks isTail first.
    var node = next!!
    while (node.isRemoved()) {
      val nextNext = node.next
      if (nextNext === null)
        return node;
      node = nextNext
    }
    return node
  }

  /**
   * Returns `true` when this node is already removed from the list.
   */
  public abstract fun isRemoved(): Boolean

  public fun isTail(): Boolean = next === null

  /**
   * Succeeds only while next is null, so only a tail can be marked, and only once.
   */
  public fun markRemoved(): Boolean = NEXT_UPDATER.compareAndSet(this, null, closedMarker)

  /**
   * Unlinks this node from the list by linking the alive neighbours to each other.
   */
  public fun unlink() {
    if (isTail()) {
      return
    }
    // Retries while a chosen neighbour was removed concurrently, since the relink may have
    // targeted a dead node.
    do {
      val prevAlive = findPrevAlive()
      val lastAlive = findLastAlive()
      // Point the next alive node back to the previous alive one, unless its prev link was already cleared
      while (true) {
        val oldPrev = PREV_UPDATER.get(lastAlive)
        // A cleared prev stays null instead of being relinked.
        val newPrev = if (oldPrev == null) null else prevAlive
        if (PREV_UPDATER.compareAndSet(lastAlive, oldPrev, newPrev)) break
      }
      if (prevAlive !== null)
        NEXT_UPDATER.set(prevAlive, lastAlive);
    } while (lastAlive.isRemoved() && !lastAlive.isTail() || prevAlive !== null && prevAlive.isRemoved())
  }

  /**
   * Fails once a successor is set or the node is marked, so next is written at most once.
   */
  public fun initNext(update: N): Boolean = NEXT_UPDATER.compareAndSet(this, null, update)

}

/*
 * Pairs a ParentWrapper with an index while being a ParentWrapper itself.
 */
package unnamed

class IndexedChildWrapper(private val parent: ParentWrapper, private val index: Int) :
    ParentWrapper()

/*
 * Exposes a node's children and child labels as sequences that build a fresh iterator on each
 * pass.
 */
package unnamed

fun ViewNode.iterateBits(): Iterable<ViewNode> {
    return Iterable { BitIterator(this) }
}

fun ViewNode.iterateBitNames(): Iterable<String> {
    return Iterable { BitNameIterator(this) }
}

/*
 * Immutable node of a vector tree that holds a transform, a clip path and child nodes, with
 * value-based equality over all of them.
 */
package unnamed

internal class VectorGroup(
    val name: String = "",
    val rotation: Float = 0.0f,
    val pivotX: Float = 0.0f,
    val pivotY: Float = 0.0f,
    val scaleX: Float = 1.0f,
    val scaleY: Float = 1.0f,
    val translationX: Float = 0.0f,
    val translationY: Float = 0.0f,
    val clipPathData: List<PathNode> = emptyClipPathData,
    private val children: List<ParentBase> = emptyList()
) : ParentBase(), Iterable<ParentBase> {

    /**
     * Counts direct children only, not nested descendants.
     */
    val numChildren: Int
        get() = children.size

    /**
     * Delegates to the children list's iterator behind a plain Iterator, so the list itself is
     * never handed out.
     */
    override fun iterator(): Iterator<ParentBase> {
        return object : Iterator<ParentBase> {
            val childIterator = children.iterator()

            override fun next(): ParentBase = childIterator.next()

            override fun hasNext(): Boolean = childIterator.hasNext()
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until numChildren.
     */
    fun getChildAt(index: Int): ParentBase {
        return children[index]
    }

    /**
     * Compares every field, including children by list equality, so nested groups are compared
     * recursively through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorGroup) return false

        if (name != other.name) return false
        if (rotation != other.rotation) return false
        if (pivotX != other.pivotX) return false
        if (pivotY != other.pivotY) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false
        if (translationX != other.translationX) return false
        if (translationY != other.translationY) return false
        if (clipPathData != other.clipPathData) return false
        if (children != other.children) return false

        return true
    }

    /**
     * Combines the same fields as equals, in the same order, using the usual multiply-by-31
     * scheme.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + clipPathData.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }
}

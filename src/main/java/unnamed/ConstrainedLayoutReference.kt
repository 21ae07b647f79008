/*
 * Pairs a constraint id with the block that constrains it and uses the id's identifier as the
 * layout id; equality and hash combine that identifier with the block.
 */
package unnamed

class ConstrainedLayoutReference(
    val ref: ConstraintIds,
    val constrain: ConstraintScope.() -> Unit,
) : LayoutReference {
    private val id: Any = ref.identifier

    override fun getLayoutId(): Any {
        return id
    }

    override fun equals(other: Any?): Boolean {
        return other is ConstrainedLayoutReference &&
            ref.identifier == other.ref.identifier &&
            constrain == other.constrain
    }

    override fun hashCode(): Int {
        var result = ref.identifier.hashCode()
        result = 31 * result + constrain.hashCode()
        return result
    }
}

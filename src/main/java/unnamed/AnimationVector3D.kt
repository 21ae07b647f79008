/*
 * Holds three mutable floats addressed by index 0 to 2, for use as an AnimationVector of size
 * three.
 */
package unnamed

/**
 * AnimationVector3D represents a vector holding three float values.
 */
public class AnimationVector3D(public var v1: Float, public var v2: Float, public var v3: Float) :
    AnimationVector() {

    override val size: Int = 3

    /**
     * Any index outside 0..2 reads as 0f instead of throwing.
     */
    override operator fun get(index: Int): Float {
        return when (index) {
            0 -> v1
            1 -> v2
            2 -> v3
            else -> 0f
        }
    }

    /**
     * Writes to an index outside 0..2 are ignored and change nothing.
     */
    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            2 -> v3 = value
        }
    }

    override fun equals(other: Any?): Boolean {
        return (other is AnimationVector3D && other.v1 == v1 && other.v2 == v2 && other.v3 == v3)
    }

    /**
     * Folds the three float hashes together with the multiplier 31, so the order of values
     * matters: (1, 2, 3) and (3, 2, 1) feed the steps in a different order.
     */
    override fun hashCode(): Int {
        var result = v1.hashCode()
        result = 31 * result + v2.hashCode()
        result = 31 * result + v3.hashCode()
        return result
    }

    // Returns a new vector of the same size with all values set to zero.
    override fun copy() = AnimationVector3D(0f, 0f, 0f)

    override fun reset() {
        v1 = 0f
        v2 = 0f
        v3 = 0f
    }

    override fun toString(): String {
        return "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"
    }
}

/*
 * Pairs two values into one map key, comparing both with equals and mixing their hashes as 31 *
 * left + right.
 */
package unnamed

/**
 * Composite key of two values. Enum values hash by their ordinal, null hashes to 0.
 */
internal class JoinedKey(
    private val left: Any?,
    private val right: Any?,
) {
    private fun keyHash(key: Any?): Int {
        return if (key is Enum<*>) key.ordinal else key?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false

        if (left != other.left) return false
        if (right != other.right) return false

        return true
    }

    override fun hashCode(): Int {
        // An enum left with ordinal 2 and a null right gives 31 * 2 + 0 = 62; unlike
        // Enum.hashCode, ordinals stay the same between runs.
        var result = keyHash(left)
        result = 31 * result + keyHash(right)
        return result
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}

/*
 * Fixed inset values that the WindowInsets getters return unchanged, ignoring density and layout
 * direction, so left and right never swap in right-to-left layouts. Equality and hashing compare
 * all four values: two instances built with (0, 24, 0, 48) are equal and share a hash.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class Insets2(
    val leftVal: Int,
    val topVal: Int,
    val rightVal: Int,
    val bottomVal: Int,
) : WindowInsets {
    override fun getTop(density: Density) = topVal

    override fun getRight(density: Density, layoutDirection: LayoutDirection) = rightVal

    override fun getBottom(density: Density) = bottomVal

    override fun getLeft(density: Density, layoutDirection: LayoutDirection) = leftVal

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Insets2) return false

        if (leftVal != other.leftVal) return false
        if (topVal != other.topVal) return false
        if (rightVal != other.rightVal) return false
        if (bottomVal != other.bottomVal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = leftVal
        result = 31 * result + topVal
        result = 31 * result + rightVal
        result = 31 * result + bottomVal
        return result
    }

    override fun toString() = "Insets(left=$leftVal, top=$topVal, right=$rightVal, bottom=$bottomVal)"
}

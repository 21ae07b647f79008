/*
 * Wraps another WindowInsets and returns a side's value from the delegate only when rm2.i, given
 * sides and that side's rm2.a value, returns true. equals, hashCode and toString all combine the
 * delegate with sides.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Insets of [delegate] limited to the given [sides]; every other side reports 0.
 */
class SideLimitedInsets(
    private val delegate: WindowInsets,
    private val sides: Int
) : WindowInsets {
    override fun getBottom(density: Density): Int =
        if (rm2.i(sides, rm2.a.f())) delegate.getBottom(density) else 0

    override fun getLeft(
        density: Density,
        layoutDirection: LayoutDirection
    ): Int {
        // Which value is checked for the left side depends on layout direction: rm2.a.c() for
        // left-to-right and rm2.a.d() otherwise, so the same sides can keep a different physical
        // edge under right-to-left.
        val fromStart = if (layoutDirection == LayoutDirection.Ltr) rm2.a.c() else rm2.a.d()
        return if (rm2.i(sides, fromStart)) delegate.getLeft(density, layoutDirection) else 0
    }

    override fun getRight(
        density: Density,
        layoutDirection: LayoutDirection
    ): Int {
        // Mirrors getLeft, checking rm2.a.a() for left-to-right and rm2.a.b() otherwise.
        val fromEnd = if (layoutDirection == LayoutDirection.Ltr) rm2.a.a() else rm2.a.b()
        return if (rm2.i(sides, fromEnd)) delegate.getRight(density, layoutDirection) else 0
    }

    override fun getTop(density: Density): Int =
        if (rm2.i(sides, rm2.a.e())) delegate.getTop(density) else 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SideLimitedInsets) return false
        return this.delegate == other.delegate && rm2.h(this.sides, other.sides)
    }

    override fun hashCode(): Int =
        (31 * delegate.hashCode()) + rm2.j(this.sides)

    override fun toString(): String {
        return "(${this.delegate} only ${rm2.l(this.sides)})"
    }
}

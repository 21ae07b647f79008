package unnamed

import androidx.compose.animation.core.rememberSplineBasedDecay
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.LayoutDirection

/** Contains the default values used for all [scrollable] components. */
object ScrollableDefaults {

  /** The default [FlingBehavior] for [scrollable] components. */
  @Composable
  fun flingBehavior(): FlingBehavior {
    val flingSpec = rememberSplineBasedDecay<Float>()
    // Keyed on the decay spec, so a new behavior is only built when the spec changes.
    return remember(flingSpec) { DefaultFlingBehavior(flingSpec) }
  }

  /** The default [OverscrollEffect] for [scrollable] components. */
  @Composable
  fun overscrollEffect(): OverscrollEffect = rememberOverscrollEffect()

  /**
   * Inverts reverseScrolling unless the layout already reverses it. With reverseScrolling=false,
   * Ltr or vertical gives true, while Rtl horizontal gives false.
   */
  internal fun reverseDirection(
    layoutDirection: LayoutDirection,
    orientation: Orientation,
    reverseScrolling: Boolean
  ): Boolean {
    /**
     * in horizontal direction scrolling is natively reversed for RTL, for vertical there is no
     * horizontal bias in layout direction
     */
    val nativeReversal = layoutDirection == LayoutDirection.Rtl && orientation != Orientation.Vertical
    return if (nativeReversal) reverseScrolling else !reverseScrolling
  }
}

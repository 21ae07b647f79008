/*
 * Holds the end angle at 0 until 666 ms (1333 × 0.5, truncated), then eases it to 290° at 1332 ms.
 */
package unnamed

import androidx.compose.animation.core.KeyframesSpec

internal object EndAngleKeyframes {
    fun configure(b: KeyframesSpec.KeyframesSpecConfig<Float>) {
        b.durationMillis = 1332
        with(b) {
            0f at (1333 * 0.5f).toInt() using EasingRotation
            290f at b.durationMillis
        }
    }
}

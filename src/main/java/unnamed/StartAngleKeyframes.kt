/*
 * Eases the start angle from 0 to 290° over the first 666 ms of each 1332 ms cycle, then holds it.
 */
package unnamed

import androidx.compose.animation.core.KeyframesSpec

internal object StartAngleKeyframes {
    fun configure(b: KeyframesSpec.KeyframesSpecConfig<Float>) {
        b.durationMillis = 1332
        with(b) {
            0f at 0 using EasingRotation
            290f at (1333 * 0.5f).toInt()
        }
    }

}

/*
 * Supplies the animation spec for color transitions between a text field's InputPhase values. The
 * segment argument is ignored, so every phase change gets the same timing.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object TextFieldTransitionSpec {

    // Color changes between input phases use a 150 ms tween.
    @Composable
    fun createAnimationSpec(segment: Transition.Segment<InputPhase>): FiniteAnimationSpec<Color> = tween(
        durationMillis = 150
    )
}

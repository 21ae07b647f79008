/*
 * Gives every TextFieldInputPhase transition segment the same 150-millisecond tween for float
 * animations, whatever the phases are.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val textFieldTransitionSpec: @Composable Transition.Segment<TextFieldInputPhase>.() -> FiniteAnimationSpec<Float> =
    { tween(durationMillis = 150) }

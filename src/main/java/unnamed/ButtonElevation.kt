package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

/**
 * Represents the elevation for a button in different states.
 */
class ButtonElevation(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val hoveredElevation: Dp,
    private val focusedElevation: Dp,
    private val disabledElevation: Dp,
) {
    /**
     * Represents the elevation used in a button, depending on its [enabled] state and
     * the lists of [Interaction]s that represent this button's state. This elevation will be
     * animated from the previous value to the target value, based on the previous / current
     * [Interaction]s.
     *
     * @param enabled whether the button is enabled
     * @param interactionSource the [InteractionSource] for this button
     */
    @Composable
    fun animateElevation(
        enabled: Boolean,
        interactionSource: InteractionSource
    ): State<Dp> {
        // Active interactions, kept in the order they started.
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Restarts collection when the source changes. The list carries over from the previous
        // source.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is FocusStartInteraction -> interactions.add(interaction)
                    is FocusEndInteraction -> interactions.remove(interaction.start)
                    is HoverEnterInteraction -> interactions.add(interaction)
                    is HoverExitInteraction -> interactions.remove(interaction.enter)
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                }
            }
        }

        // The most recent interaction decides the target. For example, a press during hover gives
        // pressedElevation.
        val interaction = interactions.lastOrNull()

        // Disabled overrides everything. After that, the latest interaction's type picks the
        // elevation.
        val target = when {
            !enabled -> disabledElevation
            interaction is PressInteraction.Press -> pressedElevation
            interaction is FocusStartInteraction -> focusedElevation
            interaction is HoverEnterInteraction -> hoveredElevation
            else -> defaultElevation
        }

        // Starts at the first target, so the initial composition does not animate.
        val animatable = remember { Animatable(target, Dp.VectorConverter) }

        LaunchedEffect(target) {
            // Skips work when the value already matches, for example after a snap.
            if (animatable.value != target) {
                if (!enabled) {
                    // Move to the new value immediately
                    animatable.snapTo(target)
                } else {
                    // The previous interaction is inferred from the current value. If two
                    // elevations are equal, the earlier branch wins. A value caught mid-animation
                    // maps to null.
                    val lastInteraction: Interaction? = when (animatable.value) {
                        pressedElevation -> PressInteraction.Press(Offset.Zero)
                        focusedElevation -> FocusStartInteraction()
                        hoveredElevation -> HoverEnterInteraction()
                        else -> null
                    }
                    animateToInteraction(
                        animatable,
                        target,
                        lastInteraction,
                        interaction
                    )
                }
            }
        }
        return animatable.asState()
    }

    /**
     * Represents the shadow depth used in a button, depending on its [enabled] state and the lists
     * of [Interaction]s that represent this button's state. This shadow will be animated from the
     * previous value to the target value, based on the previous / current [Interaction]s.
     *
     * This is the same as calling [animateElevation]
     *
     * @param enabled whether the button is enabled
     * @param interactionSource the [InteractionSource] for this button
     */
    @Composable
    fun shadowElevation(
        enabled: Boolean,
        interactionSource: InteractionSource
    ): State<Dp> {
        return animateElevation(enabled, interactionSource)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two instances are equal when all five elevations match.
        if (other == null || other !is ButtonElevation) return false

        if (defaultElevation != other.defaultElevation) return false
        if (pressedElevation != other.pressedElevation) return false
        if (hoveredElevation != other.hoveredElevation) return false
        if (focusedElevation != other.focusedElevation) return false
        if (disabledElevation != other.disabledElevation) return false

        return true
    }

    /**
     * Combines the same five fields, in the same order, as equals.
     */
    override fun hashCode(): Int {
        var result = defaultElevation.hashCode()
        result = 31 * result + pressedElevation.hashCode()
        result = 31 * result + hoveredElevation.hashCode()
        result = 31 * result + focusedElevation.hashCode()
        result = 31 * result + disabledElevation.hashCode()
        return result
    }
}

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Spec used for interactions without a spec of their own.
 */
internal val defaultSpec = TweenSpec<Float>(
    durationMillis = 15,
    easing = EasingCurves.Default,
)

/**
 * Press and hover fade in over 45 ms; focus and all other interactions use the 15 ms defaultSpec.
 */
internal fun Interaction.fadeInSpec(): AnimationSpec<Float> =
    createFadeInSpec(this)


/**
 * Hover fades out over 150 ms; focus, press and all others use the 15 ms defaultSpec.
 */
internal fun Interaction.fadeOutSpec(): AnimationSpec<Float> =
    createFadeOutSpec(this)

fun rippleIndication(
    interactionSource: MutableInteractionSource,
    bounded: Boolean,
    radius: Dp,
    color: ColorProducer,
    rippleAlpha: () -> RippleAlpha?
): NodeProvider = RippleNodeFactory.create(interactionSource, bounded, radius, color, rippleAlpha)

/**
 * Create the default spec for animating to an [Interaction]
 */
internal fun createFadeInSpec(interaction: Interaction): AnimationSpec<Float> = when (interaction) {
    is FocusStartInteraction -> defaultSpec
    is PressStartInteraction -> TweenSpec(
        durationMillis = 45,
        easing = EasingCurves.Default
    )
    is HoverStartInteraction -> TweenSpec(
        durationMillis = 45,
        easing = EasingCurves.Default
    )
    else -> defaultSpec
}

/**
 * Create the default spec for animating away from an [Interaction]
 */
internal fun createFadeOutSpec(interaction: Interaction): AnimationSpec<Float> = when (interaction) {
    is FocusStartInteraction -> defaultSpec
    is PressStartInteraction -> defaultSpec
    is HoverStartInteraction -> TweenSpec(
        durationMillis = 150,
        easing = EasingCurves.Default
    )
    else -> defaultSpec
}

/**
 * Remembers a [Ripple] for the given [bounded] and [radius]; the latest [color] is read through a state.
 */
@Composable
fun rememberRipple(bounded: Boolean = true, radius: Dp = Dp.Unspecified, color: Color = Color.Unspecified): Indication {
    // Read through a state, so a new color reaches the ripple without creating a new one.
    val colorState = rememberUpdatedState(color)
    // A new Ripple is created only when bounded or radius changes.
    return remember(bounded, radius) {
        Ripple(bounded, radius, colorState)
    }
}

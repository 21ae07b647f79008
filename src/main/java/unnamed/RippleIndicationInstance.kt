/*
 * Draws a pressed ripple for Compose content through an Android RippleHostView taken from a
 * container view. A press gets the container, creating it lazily, adds a ripple to a host view and
 * stores that view in observable state. drawIndication then records the size, works out the ripple
 * radius, draws the content and state layer, and draws the host view onto the native canvas.
 * Disposal and cancellation release the ripple from the container; clear drops the host view.
 */
package unnamed

import android.view.ViewGroup
import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material.ripple.RippleHostView
import kotlin.math.roundToInt

@ApiMarker
internal class RippleIndicationInstance(
    private val bounded: Boolean,
    requestedRadius: Dp,
    private val color: State<Color>,
    private val rippleAlpha: State<RippleAlpha>,
    private val containerView: ViewGroup
) : BaseRippleInstance(bounded, rippleAlpha), RememberObserver, Clearable {
    private val radius: Dp = requestedRadius
    private var rippleContainer: RippleContainer? = null
    private var size: Size = Size.Zero
    /**
     * Stays -1 until the first draw; startRipple passes it unchanged, so a press before any draw
     * uses -1 and a zero size.
     */
    private var rippleSize: Int = -1
    private val hostView: MutableState<RippleHostView?> = mutableStateOf(null)

    private val enabled: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Flips [enabled] so that the drawing which reads it is invalidated.
     */
    private val invalidateCallback: () -> Unit = { enabled.value = !enabled.value }
    private fun releaseRipple() {
        rippleContainer?.run { disposeRippleIfNeeded() }
    }

    override fun clear() {
        hostView.value = null
    }

    override fun ContentDrawScope.drawIndication() {
        this@RippleIndicationInstance.size = size
        // A NaN radius means none was requested, so the end radius comes from the bounds and is
        // rounded; e.g. 10.6 becomes 11.
        rippleSize = if (radius.value.isNaN()) getRippleEndRadius(bounded, size).roundToInt() else radius.roundToPx()
        val targetColor = color.value
        val rippleAlpha = this@RippleIndicationInstance.rippleAlpha.value.pressedAlpha
        drawContent()
        drawStateLayer(radius, targetColor)
        val canvas = drawContext.canvas
        // read so that toggling it redraws the ripple
        enabled.value
        hostView.value?.let { view ->
            view.setRippleProperties(size, targetColor, rippleAlpha)
            view.draw(canvas.nativeCanvas)
        }
    }

    override fun onDispose() = releaseRipple()

    override fun onCancel() = releaseRipple()

    override fun onInteractionsReset() {}

    override fun startRipple(interaction: PressInteraction.Press, scope: CoroutineScope) {
        val view = with(getOrCreateContainer()) { getRippleHostView() }
        view.addRipple(
            interaction,
            bounded,
            size,
            rippleSize,
            color.value,
            rippleAlpha.value.pressedAlpha,
            invalidateCallback
        )
        // Set after addRipple so that drawIndication, which reads this state, redraws with the new
        // host view.
        hostView.value = view
    }

    override fun onFinish(interaction: PressInteraction.Press) {
        hostView.value?.removeRipple()
    }

    /**
     * Creates the [RippleContainer] the first time it is needed and reuses it afterwards.
     */
    private fun getOrCreateContainer(): RippleContainer =
        rippleContainer ?: createRippleContainer(containerView).also {
            rippleContainer = it
        }
}

/*
 * Modifier node base class that turns interactions from an InteractionSource into ripple effects
 * and leaves the press animation and drawing to subclasses. In onAttach it collects interactions.
 * Presses are held until the first onRemeasured gives the node a size and radius, and are then
 * handed to animateRipple or releasePress. All other interactions go to a RippleRenderer that is
 * created when first needed. Each draw paints the content, then the renderer's ripples, then the
 * subclass's drawRipple.
 */
package unnamed

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class AbstractRipple(private val interactionSource: InteractionSource, private val bounded: Boolean, private val rippleRadius: Dp, private val colorProvider: ColorProducer, private val rippleAlpha: () -> RippleAlpha) :
    Modifier.Node(), CompositionLocalConsumerModifierNode, DrawModifierNode, LayoutAwareModifierNode {
    /**
     * Stays null until a non-press interaction arrives, and draw skips it while null.
     */
    private var ripple: RippleRenderer? = null

    /** The radius size of this ripple. */
    private var radiusPx: Float = 0f

    /**
     * Set by the first onRemeasured and never reset, so only presses that arrive before the first
     * measurement are queued.
     */
    private var hasSize: Boolean = false

    /** The calculated [Size] of this ripple, set in [onRemeasured]. */
    private var size: Size = Size.Unspecified
    /**
     * Holds Press, Release and Cancel events in arrival order, so replaying them still ends each
     * press after it starts.
     */
    private val pendingPresses = MutableObjectList<PressInteraction>()
    protected val isBounded: Boolean get() = bounded
    protected val rippleAlphaProvider: () -> RippleAlpha get() = rippleAlpha
    protected val rippleColor: Color get() = colorProvider()
    protected val getSize get() = size
    /**
     * The node is not redrawn on its own when updated, so invalidateDraw is called explicitly when
     * a renderer is added.
     */
    override val shouldAutoInvalidate: Boolean = false

    /**
     * Release and Cancel both end the original Press they carry, so a subclass must match them by
     * that Press instance.
     */
    private fun handlePressInteraction(pressInteraction: PressInteraction) {
        when (pressInteraction) {
            is PressInteraction.Press -> {
                animateRipple(pressInteraction, getSize, radiusPx)
            }

            is PressInteraction.Release -> {
                releasePress(pressInteraction.press)
            }

            is PressInteraction.Cancel -> {
                releasePress(pressInteraction.press)
            }
        }
    }

    /**
     * The scope passed in is the collecting coroutine, so the renderer's work runs under this
     * node's coroutineScope.
     */
    private fun addRipple(interaction: Interaction, scope: CoroutineScope) {
        var delegatedRipple = ripple
        if (delegatedRipple == null) {
            // The renderer is created lazily on the first non-press interaction
            delegatedRipple = RippleRenderer(bounded, rippleAlpha)
            // Requests a redraw so the new renderer is painted, which does not happen
            // automatically here.
            invalidateDraw()
            ripple = delegatedRipple
        }
        delegatedRipple.addRipple(interaction, scope)
    }

    override fun onAttach() {
        // The collection runs in the node's coroutineScope, so it stops when that scope is
        // cancelled as the node detaches.
        coroutineScope.launch {
           interactionSource.interactions.collect { interaction ->
               when (interaction) {
                   is PressInteraction -> {
                       if (hasSize) {
                           handlePressInteraction(interaction)
                       } else {
                           pendingPresses.add(interaction)
                       }
                   }
                   else -> addRipple(interaction, this)
               }
           }
        }

    }

    /**
     * Runs after every measurement, so the size and radius follow layout changes and later presses
     * use the current values.
     */
    override fun onRemeasured(size: IntSize) {
        hasSize = true
        val density: Density = requireDensity()
        this.size = size.toSize()
        radiusPx = when {
            // A NaN radius means no explicit size was given, so a default is derived from bounded
            // and the size. Otherwise the Dp is converted, for example 20.dp at density 2 gives
            // 40f.
            rippleRadius.value.isNaN() -> density.calculateRippleRadius(bounded, getSize)
            else -> with(density) { rippleRadius.toPx() }
        }
        // If we have any pending presses, handle them now that we have a size
        pendingPresses.forEach {
            handlePressInteraction(it)
        }
        // Cleared after the replay so queued events are never handled twice.
        pendingPresses.clear()
    }


    /**
     * The content is drawn first so both ripple layers appear on top of it.
     */
    override fun ContentDrawScope.draw() {
        drawContent()
        ripple?.draw(this, radiusPx, rippleColor)
        drawRipple(this)
    }


    /**
     * Called only after a size is known. size and radius are the values from the latest
     * onRemeasured.
     */
    abstract fun animateRipple(
        interaction: PressInteraction.Press,
        size: Size,
        radius: Float
    )

    abstract fun releasePress(press: PressInteraction.Press)
    abstract fun drawRipple(drawScope: DrawScope)

}

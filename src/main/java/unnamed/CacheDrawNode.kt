/*
 * Caches the DrawResult that a user block builds in a CacheDrawScope and replays it on every draw,
 * rebuilding it only after invalidation. draw() calls getDrawResult, which runs the block inside
 * observeReads, so a change to any state it read triggers onObservedReadsChanged and then
 * invalidateCache. Setting block and onReset also invalidate. Each invalidation clears the cached
 * result and requests a redraw. At construction the node passes itself and getPainter to the
 * scope.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class CacheDrawNode(
    private val drawScope: CacheDrawScope,
    block: CacheDrawScope.() -> DrawResult
) : Modifier.Node(),
    DrawCacheModifierNode,
    ObserverModifierNode,
    BuildDrawCacheParams {

    /**
     * Stays false until a block run has produced a result, and is reset by every invalidation.
     */
    private var drawValid = false

    private var recorder: PainterRecorder? = null

    private var _block = block
    var block: CacheDrawScope.() -> DrawResult
        get() = _block
        set(value) {
            _block = value
            invalidateCache()
        }

    init {
        drawScope.setNode(this)
        drawScope.setPainterProvider(::getPainter)
    }

    override fun ContentDrawScope.draw() {
        val result = getDrawResult(this)
        result.block(this)
    }

    override fun onReset() = invalidateCache()

    override fun invalidateCache() {
        recorder?.release()
        drawValid = false
        drawScope.drawResult = null
        invalidateDraw()
    }

    override val density: Density get() = requireDensity()

    override val layoutDirection: LayoutDirection get() = requireLayoutDirection()

    override val size: Size get() = requireCoordinator(NodeKind(128)).size.toSize()

    override fun onDetach() {
        super.onDetach()
        recorder?.release()
    }

    override fun onObservedReadsChanged() = invalidateCache()

    /**
     * Creates the recorder on first use and sets its painter only while that painter is null.
     */
    fun getPainter(): Painter = (recorder ?: PainterRecorder().also { recorder = it })
        .also { if (it.painter == null) it.painter = requirePainter() }

    fun getDrawResult(contentDrawScope: ContentDrawScope): DrawResult {
        if (!drawValid) {
            // Clearing the result before the run lets the check below catch a block that never set
            // one, instead of reusing a stale result.
            drawScope.drawResult = null
            drawScope.setContentDrawScope(contentDrawScope)
            // Rebuild the cached result while tracking the state it reads
            observeReads {
                block(drawScope)
            }

            if (drawScope.drawResult == null) {
                throwIllegalStateException("DrawResult not defined, did you forget to call onDraw?")
            } else drawValid = true
        }

        return drawScope.drawResult!!
    }
}

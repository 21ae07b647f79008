/*
 * Draws the text selection highlight for one selectable text and keeps a selection registry told
 * of its layout. Once remembered in a composition, it subscribes a TextSelectable that reads
 * coordinates and layout from the current state on demand. It unsubscribes when forgotten or
 * abandoned. updateTextLayout and updateCoordinates replace the immutable state and notify the
 * registry. drawSelectionHandle then looks up this node's selection, orders its offsets, clamps
 * them to the subscription's last offset and draws the path, clipped to the node when shouldClip
 * is set.
 */
package unnamed

import androidx.compose.ui.Modifier

class SelectionHandleNode(
    private val selectableId: Long,
    private val selectionRegistrar: SelectionRegistry,
    private val composeDefaultLineHeight: Long,
    private var state: TextSelectionParams = TextSelectionParams.empty(),
) :
    CompositionLifecycleObserver {

    private var subselectionHandle: SelectableEntry? = null
    /**
     * The lambda reads state each time it runs, so later state copies are seen without rebuilding
     * the modifier.
     */
    val modifier: Modifier =
        SelectionModifiers.selectable(selectionRegistrar, selectableId) { state.layoutCoordinates }
            .withPointerIcon(PointerIcons.text())

    override fun onRemembered() {
        subselectionHandle = selectionRegistrar.subscribe(TextSelectable(
            selectableId,
            { state.layoutCoordinates },
            { state.textLayoutResult }
        ))
    }

    override fun onAbandoned() {
        unsubscribe()
    }

    override fun onForgotten() {
        unsubscribe()
    }

    private fun unsubscribe() {
        subselectionHandle?.let {
            selectionRegistrar.unsubscribe(it)
            // Clearing the handle turns a second call, such as forget after abandon, into a no-op.
            subselectionHandle = null
        }
    }

    fun updateTextLayout(textLayoutResult: TextLayoutSnapshot) {
        val previousLayout = state.textLayoutResult

        // A first layout, where previous is null, or a new layout of the same text does not
        // notify; only a change of text does.
        if (previousLayout != null &&
            previousLayout.input().text() != textLayoutResult.input().text()
        ) {
            selectionRegistrar.notifyLayoutChange(selectableId)
        }
        state = state.copy(textLayoutResult = textLayoutResult)
    }

    fun updateCoordinates(coordinates: NodeCoordinates) {
        state = state.copy(layoutCoordinates = coordinates)
        selectionRegistrar.notifyPositionChange(selectableId)
    }

    fun drawSelectionHandle(drawScope: PaintScope) {
        val selection = selectionRegistrar.selections().get(selectableId)
            ?: return

        // Crossed handles put end before start, so start 8 and end 3 become the ordered range 3 to
        // 8.
        val selectionStart = if (selection.handlesCrossed) {
            selection.end.offset
        } else {
            selection.start.offset
        }

        val selectionEnd = if (selection.handlesCrossed) {
            selection.start.offset
        } else {
            selection.end.offset
        }

        if (selectionStart == selectionEnd) return

        // With no subscription both ends clamp to 0; with lastOffset 5, the range 3 to 8 becomes 3
        // to 5.
        val lastOffset = subselectionHandle?.lastOffset() ?: 0
        val clippedStart = MathHelpers.atMost(selectionStart, lastOffset)
        val clippedEnd = MathHelpers.atMost(selectionEnd, lastOffset)

        val selectionPath = state.pathForRange(clippedStart, clippedEnd)
            ?: return

        if (state.shouldClip) {
            val width = PackedSize.width(drawScope.size())
            val height = PackedSize.height(drawScope.size())
            val clipMode = ClipMode.defaultMode()
            val drawContext = drawScope.drawContext()
            val previousSize = drawContext.size()
            drawContext.canvas().save()
            try {
                // Clip the selection path to the bounds of this node.
                drawContext.transform().clipRect(0f, 0f, width, height, clipMode)
                drawScope.drawPath(selectionPath, composeDefaultLineHeight)
            } finally {
                // The finally block restores the canvas and the saved size even if drawing throws,
                // so the clip does not leak into later draws.
                drawContext.canvas().restore()
                drawContext.setSize(previousSize)
            }
        } else {
            drawScope.drawPath(selectionPath, composeDefaultLineHeight)
        }
    }
}

/*
 * Shows a sequence of Balloon tooltips one at a time, each anchored to a view. setTooltips tears
 * down any earlier run, fills the queue and shows the entry at tooltipIndex. Each balloon's
 * dismiss listener then advances the index and shows the next entry; after the last one it fires
 * the completion callback and resets all state. Balloons are held only through weak references so
 * that they can all be dismissed together.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon
import java.lang.ref.WeakReference

class TooltipQueue {
    private val queue = mutableListOf<TooltipQueueItem>()
    /**
     * Weak references, so balloons that have already been collected are simply skipped by
     * dismissAll.
     */
    private val balloons: MutableList<WeakReference<Balloon>> = mutableListOf()

    var tooltipIndex: Int = 0

    private fun dismissAll() {
        balloons.toList().forEach { ref ->
            ref.get()?.apply {
                // The listener is cleared first, so a forced dismiss does not advance the index or
                // show the next tooltip.
                setOnBalloonDismissListener(null)
                dismiss()
            }
        }
        balloons.clear()
        queue.clear()
        tooltipIndex = 0
    }

    private fun showCurrent(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onAllTooltipsDismissed: () -> Unit,
    ) {
        if (queue.isEmpty()) return
        val currentIndex = tooltipIndex
        // tooltipIndex is publicly writable, so an out-of-range value shows nothing.
        if (currentIndex !in queue.indices) return
        showTooltip(
            context = context,
            lifecycleOwner = lifecycleOwner,
            tooltip = queue[currentIndex].tooltip,
            anchor = queue[currentIndex].anchor,
            scrollContainer = queue[currentIndex].scrollContainer,
            onTooltipDismissed = {
                tooltipIndex++
                if (tooltipIndex >= queue.size) {
                    // With three tooltips, the third dismissal makes the index 3, which ends the
                    // run. The callback fires before the queue and index are reset.
                    onAllTooltipsDismissed.invoke()
                    dismissAll()
                } else {
                    showCurrent(context, lifecycleOwner, onAllTooltipsDismissed)
                }
            },
        )
    }

    private fun positionBalloon(anchor: View, balloon: Balloon, direction: Direction) {
        when (direction) {
            Direction.TOP -> balloon.showAlignTop(anchor)
            Direction.BOTTOM -> balloon.showAlignBottom(anchor)
            Direction.START -> balloon.showAlignStart(anchor)
            Direction.END -> balloon.showAlignEnd(anchor)
        }
    }

    fun setTooltips(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        tooltips: List<TooltipQueueItem>,
        onAllTooltipsDismissed: () -> Unit,
    ) {
        // Any run in progress is torn down first, so a new list always starts from index 0.
        dismissAll()
        // A single tooltip keeps its builder's count and index unchanged.
        val multipleTooltips = tooltips.size >= 2
        tooltips.forEachIndexed { i, tooltip ->
            var newTooltip = tooltip
            // Tell each tooltip its position when more than one is queued
            if (multipleTooltips) {
                newTooltip = newTooltip.copy(
                    tooltip = newTooltip.tooltip.copy(
                        builder = newTooltip.tooltip.builder.copy(
                            count = tooltips.size,
                            index = i,
                        ),
                    ),
                )
            }
            queue.add(newTooltip)
        }

        showCurrent(context, lifecycleOwner, onAllTooltipsDismissed)
    }

    private fun showTooltip(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        tooltip: Tooltip,
        anchor: View,
        scrollContainer: NestedScrollView?,
        onTooltipDismissed: () -> Unit,
    ) {
        val balloon = createTooltip(tooltip, context, lifecycleOwner)
            .apply { attachTouchDismiss(tooltip, anchor) }
            .build().apply {
                tooltip.layout.bind(this, tooltip.builder, getContentView())
                // Registered here so that dismissAll can close this balloon later.
                balloons.add(WeakReference(this))
                setOnBalloonDismissListener { onTooltipDismissed.invoke() }
            }
        // An anchor that is hidden in the scroll container is scrolled into view first, and the
        // balloon is shown only once scrolling finishes.
        if (scrollContainer != null && !scrollContainer.isViewVisible(anchor)) {
            scrollContainer.scrollToView(anchor, onFinished = {
                positionBalloon(anchor, balloon, tooltip.direction)
            })
        } else {
            positionBalloon(anchor, balloon, tooltip.direction)
        }
    }

    data class TooltipQueueItem(
        val tooltip: Tooltip,
        val anchor: View,
        val scrollContainer: NestedScrollView? = null,
    )
}

/*
 * A FrameLayout with one top-aligned child in the primary color, whose height callers set in
 * pixels.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import marlon.mobilefor_4411.R

/**
 * The strip beside the history list with its handle: the fewer items the list holds, the longer
 * the handle.
 */
class HandleSheetView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val handle = View(context).apply {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    init {
        // Height 0 keeps the handle invisible until setHandleHeight runs.
        addView(handle, LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP))
    }

    fun setHandleHeight(height: Int) {
        // Reassigning layoutParams triggers a new layout pass; changing the height field alone
        // would not.
        handle.layoutParams = handle.layoutParams.apply { this.height = height }
    }
}

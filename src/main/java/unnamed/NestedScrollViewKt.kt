/*
 * Extensions on NestedScrollView that find a descendant view's offset by adding up the y positions
 * of it and each ancestor below the scroll view. One uses that offset to test whether the view
 * sits in the upper part of the visible area; the other animates the scroll toward it.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

fun NestedScrollView.isViewVisible(view: View): Boolean {
    val scrollBounds = Rect()
    getDrawingRect(scrollBounds)

    var top = 0f
    var tempView: View = view
    // The walk stops only at a NestedScrollView, and the cast fails on a non-View parent, so the
    // view must be inside this scroll view.
    while (tempView !is NestedScrollView) {
        top += tempView.getY()
        tempView = tempView.getParent() as View
    }

    val bottom = top + view.height
    // Visible only if the top is below the scroll top and the bottom sits above the point 80% of the
    // way down the visible area; e.g. rect 0..1000, top 100, height 200 gives 300 < 800, true.
    return scrollBounds.top < top && scrollBounds.top + scrollBounds.height() * 0.8 > bottom
}

fun NestedScrollView.scrollToView(view: View, onFinished: () -> Unit) {
    var offset = 0f
    var tempView: View = view
    while (tempView !is NestedScrollView) {
        offset += tempView.getY()
        tempView = tempView.getParent() as View
    }

    // Animates scrollY over 300 ms from its current value to the view's bottom offset minus this
    // view's top; e.g. offset 900, height 200 and top 0 end at 1100.
    ObjectAnimator.ofInt(this, "scrollY", *intArrayOf(this.scrollY, (offset + view.height - this.top).toInt())).apply {
        duration = 300
        start()
        // The listener is added after start(), and only the end callback does anything, calling
        // onFinished.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                onFinished.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }
}

/*
 * Stops a ViewPager from reacting to swipes while pagingEnabled is false, by turning down both
 * touch interception and touch handling.
 */
package marlon.mobilefor_4411.core.adapter.paging

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off through [pagingEnabled].
 */
class SwipeHandledViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    var pagingEnabled = true

    /**
     * Returning false leaves the gesture with the child views instead of letting the pager claim
     * it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) super.onTouchEvent(event) else false
    }
}

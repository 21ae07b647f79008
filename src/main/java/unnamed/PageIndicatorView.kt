/*
 * Draws one dot per ViewPager2 page, plus a highlight that follows swipes. setupWithViewPager
 * reads the page count and current page, then registers a callback that stores each scroll
 * position and offset and redraws. onMeasure sizes the view to fit the row of dots. onDraw paints
 * every dot in the normal colour and then the highlight, which either slides a whole dot or, in
 * worm mode, stretches and shrinks between two dots.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.min

/**
 * Dots under a ViewPager2, one a page: the checked colour marks the page on screen and, in worm
 * mode, stretches towards the next page while the user swipes.
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotSize = DpConverter.dpToPx(8).toFloat()
    private val dotGap = DpConverter.dpToPx(8).toFloat()

    private var pageCount = 0
    private var position = 0
    private var offset = 0f
    private var checkedColor = 0xFFFFFFFF.toInt()
    private var normalColor = 0x66FFFFFF
    private var slideMode = SLIDE_MODE_NORMAL
    private var indicatorStyle = STYLE_CIRCLE

    fun setCheckedColor(color: Int) {
        checkedColor = color
        invalidate()
    }

    fun setNormalColor(color: Int) {
        normalColor = color
        invalidate()
    }

    fun setSlideMode(mode: Int) {
        slideMode = mode
        invalidate()
    }

    fun setIndicatorStyle(style: Int) {
        indicatorStyle = style
        invalidate()
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        // The adapter must be set first; otherwise the count stays 0 until the first scroll
        // callback.
        pageCount = viewPager.adapter?.itemCount ?: 0
        position = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each scroll callback also re-reads the page count from the adapter, so the number of
            // dots drawn follows adapter changes.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                this@PageIndicatorView.position = position
                offset = positionOffset
                pageCount = viewPager.adapter?.itemCount ?: 0
                invalidate()
            }
        })
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example with 8-unit dots and gaps: 3 pages give 3×8 + 2×8 = 40 units, plus horizontal
        // padding. With 0 pages the view takes only its padding.
        val width = if (pageCount == 0) 0f else pageCount * dotSize + (pageCount - 1) * dotGap
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((dotSize + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Circles use half the dot size as corner radius; the round-rect style uses a quarter.
        val radius = if (indicatorStyle == STYLE_CIRCLE) dotSize / 2 else dotSize / 4
        val top = paddingTop.toFloat()
        paint.color = normalColor
        for (i in 0 until pageCount) {
            val left = paddingLeft + i * (dotSize + dotGap)
            canvas.drawRoundRect(left, top, left + dotSize, top + dotSize, radius, radius, paint)
        }
        if (pageCount == 0) return
        paint.color = checkedColor
        val start = paddingLeft + position * (dotSize + dotGap)
        // In normal mode the highlight moves by offset of one dot-plus-gap step. Example with
        // 8-unit dots and gaps: position 1 with offset 0.5 starts 16 + 8 = 24 units after the left
        // padding.
        val step = (dotSize + dotGap) * offset
        // Worm example with 8-unit dots and gaps: at offset 0.25 the head reaches start+16 while
        // the tail stays at start. At 0.75 the head is at start+24 and the tail at start+8. At 1
        // the highlight covers exactly the next dot.
        val (left, right) = if (slideMode == SLIDE_MODE_WORM) {
            // The head runs ahead in the first half of the swipe, the tail catches up in the second.
            val head = start + dotSize + min(1f, offset * 2) * (dotSize + dotGap)
            val tail = start + maxOf(0f, offset * 2 - 1) * (dotSize + dotGap)
            tail to head
        } else {
            (start + step) to (start + step + dotSize)
        }
        canvas.drawRoundRect(left, top, right, top + dotSize, radius, radius, paint)
    }

    companion object {
        const val SLIDE_MODE_NORMAL = 0
        const val SLIDE_MODE_WORM = 3
        const val STYLE_CIRCLE = 0
        const val STYLE_ROUND_RECT = 4
    }
}

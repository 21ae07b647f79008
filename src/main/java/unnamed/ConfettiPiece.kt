package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import kotlin.random.Random
import marlon.mobilefor_4411.R

/**
 * One piece of ConfettiLayout: a small coloured square that falls from above the view, drifts
 * sideways with the device tilt and spins. A removed piece fades out; it is stopped once it has
 * faded or fallen off the bottom.
 */
class ConfettiPiece(
    context: Context,
    private val viewWidth: Int,
    private val viewHeight: Int,
    private var minScale: Int,
    private var maxScale: Int,
    speedMin: Int,
    speedMax: Int,
    alphaMin: Int,
    private var maxAlpha: Int,
) {
    private val color = ContextCompat.getColor(context, COLORS[Random.nextInt(COLORS.size)])
    private var size = randomBetween(minScale, maxScale)
    private var speed = randomBetween(speedMin, speedMax).coerceAtLeast(1)
    private var alpha = randomBetween(alphaMin, maxAlpha)
    private var x = Random.nextInt(viewWidth.coerceAtLeast(1)).toFloat()
    private var y = -Random.nextInt(viewHeight.coerceAtLeast(1)).toFloat() - size
    private var rotation = Random.nextInt(360).toFloat()
    private val spin = Random.nextInt(-4, 5).toFloat()
    private var paused = false
    private var removed = false

    /** Moves one frame: falls by its speed, drifts with the tilt [sensorZ] (degrees) and spins. */
    fun update(sensorZ: Float) {
        if (paused) return
        y += speed
        x += -sensorZ / 30f
        if (x < -size) x = viewWidth.toFloat()
        if (x > viewWidth) x = -size.toFloat()
        rotation = (rotation + spin) % 360
        if (removed) {
            alpha = (alpha - FADE_STEP).coerceAtLeast(0)
        }
    }

    fun draw(canvas: Canvas, paint: Paint, sensorZ: Float) {
        update(sensorZ)
        paint.color = color
        paint.alpha = alpha
        canvas.save()
        canvas.rotate(rotation, x + size / 2f, y + size / 2f)
        canvas.drawRect(x, y, x + size, y + size, paint)
        canvas.restore()
    }

    /** A removed piece no longer counts as an active one. */
    fun isFinished() = removed

    fun isOffscreen() = y > viewHeight

    fun isStopped() = removed && (alpha == 0 || isOffscreen())

    fun setRemoved(removed: Boolean) {
        this.removed = removed
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setAlpha(alpha: Int) {
        this.alpha = alpha.coerceIn(0, maxAlpha)
    }

    fun setMaxAlpha(maxAlpha: Int) {
        this.maxAlpha = maxAlpha
        alpha = alpha.coerceAtMost(maxAlpha)
    }

    fun setMinScale(minScale: Int) {
        this.minScale = minScale
        size = size.coerceAtLeast(minScale)
    }

    fun setMaxScale(maxScale: Int) {
        this.maxScale = maxScale
        size = size.coerceAtMost(maxScale)
    }

    fun setMinSpeed(minSpeed: Int) {
        speed = speed.coerceAtLeast(minSpeed)
    }

    fun setMaxSpeed(maxSpeed: Int) {
        speed = speed.coerceAtMost(maxSpeed)
    }

    private fun randomBetween(min: Int, max: Int) = if (max > min) Random.nextInt(min, max + 1) else min

    private companion object {
        const val FADE_STEP = 5
        val COLORS = intArrayOf(R.color.colorPrimary, R.color.green, R.color.yellow, R.color.red, R.color.blue, R.color.default_orange)
    }
}

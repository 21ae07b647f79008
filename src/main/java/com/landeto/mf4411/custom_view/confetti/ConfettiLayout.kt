/*
 * Self-animating overlay view that draws a pool of ConfettiPiece objects and keeps redrawing
 * itself. Each draw rebuilds the pool, draws every piece with the latest orientation value, then
 * posts an invalidate 5 ms later, which triggers the next draw. Styled attributes and the range
 * setters configure count, size, speed and alpha, and the range setters can also push new limits
 * onto pieces already on screen. The view's size is captured on measure and must be known before
 * any piece is created. An orientation sensor listener is registered on attach and removed on
 * detach, and once every piece reports stopped the view fades itself out.
 */
package com.landeto.mf4411.custom_view.confetti

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import marlon.mobilefor_4411.R
import unnamed.ConfettiPiece
import marlon.mobilefor_4411.R.styleable as ConfettiStyleableIds
import unnamed.DpConverter
import unnamed.fadeOut

class ConfettiLayout : View, SensorEventListener {

    /**
     * Set in onMeasure; zero means not yet measured, and getConfettis creates nothing until both
     * are positive.
     */
    private var viewHeight = 0
    private var viewWidth = 0

    private var sensorManager: SensorManager? = null
    /**
     * Latest third value from the orientation sensor, passed to every piece when drawing.
     */
    private var sensorZ = 0.0f

    private lateinit var paint: Paint
    private val confettis = mutableListOf<ConfettiPiece>()
    private var confettiCount = 50
    private var alphaMin = 110
    private var alphaMax = 255
    private var sizeMin = DpConverter.dpToPx(4)
    private var sizeMax = DpConverter.dpToPx(20)
    private var speedMin = 2
    private var speedMax = 4

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Posted after each draw; invalidate schedules the next draw, which posts this again, forming
     * the animation loop.
     */
    private val frameRunnable = Runnable {
        invalidate()
    }

    /**
     * Keeps the pool at confettiCount live pieces and returns it. Finished pieces are not counted,
     * and at the end every offscreen piece is dropped from the list.
     */
    private fun getConfettis(): MutableList<ConfettiPiece> {
        if (viewHeight <= 0 || viewWidth <= 0) {
            return confettis
        }

        val activeConfettis = mutableListOf<ConfettiPiece>()

        for (it in confettis) {
            if (!it.isFinished()) {
                activeConfettis.add(it)
            }
        }

        // With confettiCount 50 and 45 unfinished pieces, needed is 5 and five pieces are added.
        // If the count was lowered to 50 while 60 are unfinished, needed is -10, so the range
        // 1..needed is empty and nothing is added, and the check below marks the first 10
        // unfinished pieces removed.
        val needed = confettiCount - activeConfettis.size

        (1..needed).forEach { _ ->
            context?.let {
                confettis.add(
                    ConfettiPiece(
                        it,
                        viewWidth,
                        viewHeight,
                        sizeMin,
                        sizeMax,
                        speedMin,
                        speedMax,
                        alphaMin,
                        alphaMax
                    )
                )

            }
        }

        if (activeConfettis.size > confettiCount) {
            val removeCount = activeConfettis.size - confettiCount
            (0 until removeCount).forEach {
                activeConfettis[it].setRemoved(true)
            }
        }

        // The list is rebuilt in place because confettis is a val.
        confettis.apply {
            val active = filterNot { it.isOffscreen() }
            clear()
            addAll(active)
        }

        return confettis
    }

    private fun init(context: Context, attrs: AttributeSet?) {

        attrs?.apply {
            context.theme.obtainStyledAttributes(
                attrs,
                ConfettiStyleableIds.ConfettiLayout,
                0,
                0
            ).apply {
                try {
                    // Attributes are read by positional index in the ConfettiLayout styleable,
                    // with defaults equal to the field initialisers.
                    confettiCount = getInt(0, 50)
                    sizeMin = getDimensionPixelSize(5, DpConverter.dpToPx(4))
                    sizeMax = getDimensionPixelSize(2, DpConverter.dpToPx(20))
                    speedMin = getInt(6, 2)
                    speedMax = getInt(3, 4)
                    alphaMin = getInt(4, 110)
                    alphaMax = getInt(1, 255)
                } finally {
                    recycle()
                }
            }
        }

        // Passing false only normalises swapped bounds, without touching any pieces.
        setSizeRange(sizeMin, sizeMax, false)
        setSpeedRange(speedMin, speedMax, false)
        setAlphaRange(alphaMin, alphaMax, false)

        if (isInEditMode) {
            (0..1000).reversed().forEach { _ ->
                getConfettis().forEach { confetti ->
                    confetti.update(0.0f)
                }
            }
        }

        // One shared paint, starting from the white colour resource, is handed to every piece in
        // draw.
        paint = Paint().apply {
            context?.let {
                color = ResourcesCompat.getColor(it.resources, R.color.white, null)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val confettis = getConfettis()

        // all returns true for an empty list, so fadeOut is also called when there are no pieces,
        // for example before the first measure.
        if (confettis.all { it.isStopped() }) {
            this.fadeOut()
        }

        confettis.forEach { confetti ->
            confetti.draw(canvas, paint, sensorZ)
        }

        // The 5 ms delay paces the frame loop through the view's handler.
        handler.postDelayed(frameRunnable, 5)
    }

    /**
     * Reversed bounds are swapped, so setAlphaRange(200, 100, ...) stores min 100 and max 200.
     * With apply, current pieces get both their alpha and their max alpha set to the new maximum.
     */
    fun setAlphaRange(min: Int, max: Int, apply: Boolean) {
        if (min > max) {
            alphaMin = max
            alphaMax = min
        } else {
            alphaMin = min
            alphaMax = max
        }
        if (apply) {
            getConfettis().forEach { confetti ->
                confetti.setAlpha(alphaMax)
                confetti.setMaxAlpha(alphaMax)
            }
        }
    }

    fun setConfettiAlpha(min: Int, max: Int) {
        setAlphaRange(min, max, true)
    }

    /**
     * This takes effect on the next getConfettis call, normally the next draw.
     */
    fun setConfettiCount(amount: Int) {
        confettiCount = amount
    }

    fun setSizeRange(min: Int, max: Int, apply: Boolean) {
        if (min > max) {
            sizeMin = max
            sizeMax = min
        } else {
            sizeMin = min
            sizeMax = max
        }
        if (apply) {
            getConfettis().forEach { confetti ->
                confetti.setMinScale(sizeMin)
                confetti.setMaxScale(sizeMax)
            }
        }
    }

    fun setConfettiSize(min: Int, max: Int) {
        setSizeRange(min, max, true)
    }

    fun setSpeedRange(min: Int, max: Int, apply: Boolean) {
        if (min > max) {
            speedMin = max
            speedMax = min
        } else {
            speedMin = min
            speedMax = max
        }
        if (apply) {
            getConfettis().forEach { confetti ->
                confetti.setMinSpeed(speedMin)
                confetti.setMaxSpeed(speedMax)
            }
        }
    }

    fun setConfettiSpeed(min: Int, max: Int) {
        setSpeedRange(min, max, true)
    }

    private fun registerSensor() {
        sensorManager?.apply {
            // Events are delivered on the view's handler at the normal sensor rate.
            val sensor = getDefaultSensor(Sensor.TYPE_ORIENTATION)
            registerListener(
                this@ConfettiLayout, sensor,
                SensorManager.SENSOR_DELAY_NORMAL, handler
            )

            (context as? Activity)?.apply {
                // On API 29 and above with an Activity context, activity pause unregisters the
                // listener and resume registers it again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    registerActivityLifecycleCallbacks(
                        object : Application.ActivityLifecycleCallbacks {
                            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                            }

                            override fun onActivityPaused(activity: Activity) {
                                unregisterSensor()
                            }

                            override fun onActivityResumed(activity: Activity) {
                                registerSensor()
                            }

                            override fun onActivityStarted(activity: Activity) {

                            }

                            override fun onActivityDestroyed(activity: Activity) {
                            }

                            override fun onActivitySaveInstanceState(
                                activity: Activity,
                                outState: Bundle
                            ) {

                            }

                            override fun onActivityStopped(activity: Activity) {

                            }
                        })
                }
            }
        }
    }

    fun pauseConfetti() {
        getConfettis().forEach { confetti -> confetti.setPaused(true) }
    }

    fun resumeConfetti() {
        getConfettis().forEach { confetti -> confetti.setPaused(false) }
    }

    private fun unregisterSensor() {
        sensorManager?.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerSensor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterSensor()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both values are overwritten while either is still zero and kept afterwards, so later
        // resizes don't change the area pieces are created for.
        if (viewHeight == 0 || viewWidth == 0) {
            viewHeight = measuredHeight
            viewWidth = measuredWidth
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.values != null) {
            // Only the third value is used.
            sensorZ = event.values[2]
        }
    }

    fun setSensorManager(sensorManager: SensorManager?) {
        // The listener is removed from the previous manager first; a null argument leaves the old
        // manager stored but unregistered.
        unregisterSensor()
        sensorManager?.apply {
            this@ConfettiLayout.sensorManager = this
            registerSensor()
        }
    }
}

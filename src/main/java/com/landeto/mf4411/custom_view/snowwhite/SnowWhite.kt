/*
 * A custom View that animates falling snowflakes and passes each flake the latest reading from the
 * orientation sensor. Each constructor reads the XML attributes into size, speed and alpha ranges,
 * and each range is ordered so min is not above max. On every draw, activeSnowFlakes brings the
 * pool in line with snowFlakeCount, and each flake draws with the current tilt. An invalidate is
 * then posted 5 ms later, so drawing repeats for as long as the view is drawn. Sensor listening
 * follows attach and detach, assignment of sensorManager and, on Android Q and later, the host
 * activity's pause and resume.
 */
package com.landeto.mf4411.custom_view.snowwhite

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
import unnamed.DisplayUtils
import unnamed.Snowflake
import unnamed.SnowWhiteStyleables
import unnamed.fn2
import unnamed.gc2

class SnowWhite : View, SensorEventListener {

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    /**
     * Set from the first measurement that has both sides nonzero. Until then both stay 0, and
     * activeSnowFlakes creates no flakes.
     */
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0
    /**
     * Assigned at the end of initAttributes, which every constructor calls, so it is set before
     * any onDraw.
     */
    private lateinit var paint: Paint
    /**
     * Third value of the latest orientation event, handed to each flake's draw.
     */
    private var tilt: Float = 0F

    var sensorManager: SensorManager? = null
        set(value) {
            // The old manager is unregistered first. Assigning null unregisters but leaves the old
            // manager in the field, so a later attach or resume registers it again.
            unregisterSensors()
            if (value != null) {
                field = value
                registerSensors()
            }
        }

    /**
     * Snow count
     *
     * This property defines the number of snowflakes visible
     */
    var snowFlakeCount = 50

    /**
     * Min snowflake size
     *
     * This property defines the size of the smallest snowflakes
     */
    var minSnowFlakeSize = DisplayUtils.dpToPx(4)

    /**
     * Max snowflake size
     *
     * This property defines the size of the largest snowflakes
     */
    var maxSnowFlakeSize =  DisplayUtils.dpToPx(20)

    /**
     * Min snowflake speed
     *
     * This property defines the movement speed of the slowest snowflakes
     */
    var minSnowFlakeSpeed = 2

    /**
     * Max snowflake speed
     *
     * This property defines the movement speed of fastest snowflakes
     */
    var maxSnowFlakeSpeed = 4

    /**
     * Min snowflake alpha
     *
     * This property defines the opacity of the most transparent snowflakes
     */
    var minSnowFlakeAlpha = 110

    /**
     * Max snowflake alpha
     *
     * This property defines the opacity of the less transparent snowflakes
     */
    var maxSnowFlakeAlpha = 255
    /**
     * Holds every live flake, including ones marked inactive that are still finishing;
     * activeSnowFlakes prunes it.
     */
    private val snowFlakes = ArrayList<Snowflake>()
    /**
     * One shared instance, so every postDelayed in onDraw posts the same Runnable.
     */
    private val invalidateRunnable: Runnable = Runnable { invalidateView() }

    private fun invalidateView() {
        invalidate()
    }

    private fun resumeSensors() {
        registerSensors()
    }

    private fun pauseSensors() {
        unregisterSensors()
    }

    /**
     * Active snowflakes
     *
     * Once the view is measured, does the following actions:
     * 1. Collects the active snowflakes
     * 2. Adds new snowflakes to reach desired total
     * 3. Marks excess snowflakes for inactive state
     * 4. Removes finished snowflakes from the collection
     * 5. Returns relevant snowflakes collection
     */
    private fun activeSnowFlakes(): List<Snowflake> {
        if (viewHeight > 0 && viewWidth > 0) {
            // Flakes already marked inactive do not count toward snowFlakeCount.
            val activeSnowFlakes = snowFlakes.filter { !it.isInactive() }
            // This is negative when there are too many flakes, and repeat then runs zero times.
            // Example: a count of 50 with 47 active adds 3.
            val missingQuantity = snowFlakeCount - activeSnowFlakes.size
            repeat(missingQuantity) {
                snowFlakes.add(
                    Snowflake(
                        viewWidth,
                        viewHeight,
                        minSnowFlakeSize,
                        maxSnowFlakeSize,
                        minSnowFlakeSpeed,
                        maxSnowFlakeSpeed,
                        minSnowFlakeAlpha,
                        maxSnowFlakeAlpha
                    )
                )
            }
            // Example: lowering the count to 40 with 50 active marks the first 10 inactive. They
            // stay in the pool until isFinished returns true.
            if (activeSnowFlakes.size > snowFlakeCount) {
                val excessQuantity = activeSnowFlakes.size - snowFlakeCount
                repeat(excessQuantity) {
                    activeSnowFlakes[it].setInactive(true)
                }
            }
            // The field is rebuilt in place, so callers always receive the same list object.
            val relevantSnowFlakes = snowFlakes.filterNot { it.isFinished() }
            snowFlakes.clear()
            snowFlakes.addAll(relevantSnowFlakes)
            return snowFlakes
        }
        // Before the view is measured, the pool is returned unchanged.
        return snowFlakes
    }

    /**
     * Called by every constructor. Attributes that are missing keep the same defaults as the
     * property initializers.
     */
    fun initAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Passing 0 for both defStyleAttr and defStyleRes means only the XML and the theme
            // supply values.
            val attributes = context.theme.obtainStyledAttributes(attrs, SnowWhiteStyleables.SnowWhite, 0, 0)
            attributes.apply {
                try {
                    snowFlakeCount = getInt(SnowWhiteStyleables.SnowWhite_mf4411_sw_amount, 50)
                    minSnowFlakeSize = getDimensionPixelSize(SnowWhiteStyleables.SnowWhite_mf4411_sw_min_snowflake_size, DisplayUtils.dpToPx(4))
                    maxSnowFlakeSize = getDimensionPixelSize(SnowWhiteStyleables.SnowWhite_mf4411_sw_max_snowflake_size, DisplayUtils.dpToPx(20))
                    minSnowFlakeSpeed = getInt(SnowWhiteStyleables.SnowWhite_mf4411_sw_min_snowflake_speed, 2)
                    maxSnowFlakeSpeed = getInt(SnowWhiteStyleables.SnowWhite_mf4411_sw_max_snowflake_speed, 4)
                    minSnowFlakeAlpha = getInt(SnowWhiteStyleables.SnowWhite_mf4411_sw_min_snowflake_alpha, 110)
                    maxSnowFlakeAlpha = getInt(SnowWhiteStyleables.SnowWhite_mf4411_sw_max_snowflake_alpha, 255)
                } finally {
                    // Recycling in finally returns the TypedArray even if a read throws.
                    recycle()
                }
            }
        }
        // Here these calls only swap a reversed min/max pair from XML; false skips updating
        // flakes.
        applySizeRange(minSnowFlakeSize, maxSnowFlakeSize, false)
        applySpeedRange(minSnowFlakeSpeed, maxSnowFlakeSpeed, false)
        applyAlphaRange(minSnowFlakeAlpha, maxSnowFlakeAlpha, false)
        if (isInEditMode) {
            // Advance the snowflakes so the layout preview shows them spread out
            var iterations = 0
            // The do-while makes 1001 passes, each calling update(0f) on whatever activeSnowFlakes
            // returns.
            do {
                iterations++
                activeSnowFlakes().forEach {
                    it.update(0f)
                }
            } while (iterations <= 1000)
        }
        paint = Paint().apply {
            color = fn2.d(context.resources, gc2.white, null)
        }
    }

    /**
     * Orders the pair so that, for example, (255, 110) stores min 110 and max 255. New flakes
     * receive the range through their constructor; existing flakes get it only when updateFlakes
     * is true.
     */
    fun applyAlphaRange(first: Int, second: Int, updateFlakes: Boolean) {
        if (first > second) {
            minSnowFlakeAlpha = second
            maxSnowFlakeAlpha = first
        } else {
            minSnowFlakeAlpha = first
            maxSnowFlakeAlpha = second
        }
        if (updateFlakes) {
            activeSnowFlakes().forEach {
                it.setMinAlpha(minSnowFlakeAlpha)
                it.setMaxAlpha(maxSnowFlakeAlpha)
            }
        }
    }

    /**
     * Same ordering and update rule as applyAlphaRange, applied to flake size in pixels.
     */
    fun applySizeRange(first: Int, second: Int, updateFlakes: Boolean) {
        if (first > second) {
            minSnowFlakeSize = second
            maxSnowFlakeSize = first
        } else {
            minSnowFlakeSize = first
            maxSnowFlakeSize = second
        }
        if (updateFlakes) {
            activeSnowFlakes().forEach {
                it.setMinSize(minSnowFlakeSize)
                it.setMaxSize(maxSnowFlakeSize)
            }
        }
    }

    /**
     * Same ordering and update rule as applyAlphaRange, applied to flake speed.
     */
    fun applySpeedRange(first: Int, second: Int, updateFlakes: Boolean) {
        if (first > second) {
            minSnowFlakeSpeed = second
            maxSnowFlakeSpeed = first
        } else {
            minSnowFlakeSpeed = first
            maxSnowFlakeSpeed = second
        }
        if (updateFlakes) {
            activeSnowFlakes().forEach {
                it.setMinSpeed(minSnowFlakeSpeed)
                it.setMaxSpeed(maxSnowFlakeSpeed)
            }
        }
    }

    /**
     * Register sensors
     *
     * Registers this view as orientation sensor listener and follows the activity lifecycle
     */
    fun registerSensors() {
        // Does nothing while sensorManager is null.
        sensorManager?.let {
            val sensor = it.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            it.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, handler)
            // Activity.registerActivityLifecycleCallbacks needs API 29, hence the version check.
            // Each call registers a new callbacks object.
            if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                (context as Activity).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                    // Only sensor listening stops; the redraw loop in onDraw keeps running.
                    override fun onActivityPaused(activity: Activity) {
                        pauseSensors()
                    }

                    override fun onActivityResumed(activity: Activity) {
                        resumeSensors()
                    }

                    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                        // Unused
                    }

                    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                        // Unused
                    }

                    override fun onActivityStarted(activity: Activity) {
                        // Unused
                    }

                    override fun onActivityStopped(activity: Activity) {
                        // Unused
                    }

                    override fun onActivityDestroyed(activity: Activity) {
                        // Unused
                    }
                })
            }
        }
    }

    /**
     * Unregister sensors
     *
     * Unregisters this view from the sensor manager
     */
    fun unregisterSensors() {
        sensorManager?.let {
            // Removes this listener from every sensor it is registered on.
            it.unregisterListener(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the unregistration in onDetachedFromWindow.
        registerSensors()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterSensors()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // A null canvas skips drawing, but the next invalidate is still scheduled.
        if (canvas != null) {
            activeSnowFlakes().forEach {
                it.draw(canvas, paint, tilt)
            }
        }
        // Each draw posts the next invalidate after 5 ms, which forms the animation loop.
        handler.postDelayed(invalidateRunnable, 5)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Once both sides are nonzero, later size changes are ignored.
        if (viewHeight == 0 || viewWidth == 0) {
            viewHeight = measuredHeight
            viewWidth = measuredWidth
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.values?.let {
            // For TYPE_ORIENTATION, index 2 is roll in degrees.
            tilt = it[2]
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Unused
    }

    // API

    fun setSnowFlakeSize(min: Int, max: Int) {
        // Every public setter passes true, so flakes that already exist take the new range at
        // once.
        applySizeRange(min, max, true)
    }

    fun setSnowFlakeSpeed(min: Int, max: Int) {
        applySpeedRange(min, max, true)
    }

    fun setSnowFlakeAlpha(min: Int, max: Int) {
        applyAlphaRange(min, max, true)
    }
}

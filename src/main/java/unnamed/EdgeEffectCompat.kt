/*
 * Wraps EdgeEffect calls so callers get one API across Android versions. On API 31 and above the
 * work goes to EdgeEffectHelper. Below that it goes to the platform's older calls or
 * LegacyEdgeEffect, with fixed fallbacks where the older API has no matching feature.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

internal object EdgeEffectCompat {

    fun createEdgeEffect(context: Context): EdgeEffect {
        @Suppress("KotlinConstantConditions")
        return if (Build.VERSION.SDK_INT >= 31) {
           EdgeEffectHelper.createEdgeEffect(context, null)
        } else {
            LegacyEdgeEffect(context)
        }
    }

    /**
     * Below API 31 the distance is always reported as 0.
     */
    fun getDistance(edgeEffect: EdgeEffect): Float {
        @Suppress("KotlinConstantConditions")
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectHelper.getDistance(edgeEffect)
        } else {
            0f
        }
    }

    fun absorb(edgeEffect: EdgeEffect, velocity: Int) {
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect.onAbsorb(velocity)
        } else if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(velocity)
        }
    }

    @Suppress("NAME_SHADOWING")
    fun pull(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectHelper.pull(edgeEffect, deltaDistance, displacement)
        } else {
            edgeEffect.onPull(deltaDistance, displacement)
            deltaDistance
        }
    }

    fun release(edgeEffect: EdgeEffect, delta: Float) {
        // The branch is chosen by runtime type, not API level: LegacyEdgeEffect receives delta,
        // while any other effect gets onRelease and delta is unused.
        if (edgeEffect is LegacyEdgeEffect) {
            edgeEffect.release(delta)
        } else {
            edgeEffect.onRelease()
        }
    }
}

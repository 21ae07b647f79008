package unnamed

import android.os.Build
import androidx.compose.foundation.MagnifierElement
import androidx.compose.ui.Modifier

/**
 * Compares two floats, treating two NaNs as equal.
 */
fun Float.equalsNaNAware(
    other: Float,
): Boolean = this == other || this.isNaN() && other.isNaN()

/**
 * Whether the platform magnifier can be used, which needs API level 28 or above.
 */
fun isApiAtLeast28(
    sdkVersion: Int = Build.VERSION.SDK_INT,
): Boolean = sdkVersion >= Build.VERSION_CODES.P

/**
 * Semantics key for the magnifier's position in root coordinates.
 */
val magnifierPositionInRootKey: GM1<Va0<bb1>> =
    GM1(
        "MagnifierPositionInRoot",
    )

/**
 * Adds a magnifier to this modifier. Below API level 28 the modifier is returned unchanged.
 */
internal fun Modifier.magnifier(
    sourceCenter: Xa0<in uO, bb1>,
    magnifierCenter: Xa0<in uO, bb1>? = null,
    onSizeChanged: Xa0<in xS, ke2>? = null,
    zoom: Float = Float.NaN,
    useTextDefault: Boolean = false,
    size: xS = xS.b.a(),
    cornerRadius: tS = tS.y.b(),
    elevation: tS = tS.y.b(),
    clippingEnabled: Boolean = true,
    platformMagnifierFactory: Sl1? = null,
): Modifier =
    if (isApiAtLeast28()) {
        // A null platformMagnifierFactory falls back to Sl1.a(), so the element always receives a
        // non-null factory.
        then(
            MagnifierElement(
                sourceCenter,
                magnifierCenter,
                onSizeChanged,
                zoom,
                useTextDefault,
                size,
                cornerRadius,
                elevation,
                clippingEnabled,
                platformMagnifierFactory ?: Sl1.a(),
            ),
        )
    } else {
        // Below API 28 nothing is added, so every argument, including the callbacks, is ignored.
        this
    }

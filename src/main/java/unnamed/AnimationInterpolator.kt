package unnamed

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/** The interpolator of the app's slide animations (notification card): Material's fast-out, slow-in. */
typealias AnimationInterpolator = FastOutSlowInInterpolator

package unnamed

import com.airbnb.lottie.LottieAnimationView

/**
 * Applies the color of [colorRes] as a color filter to every layer ("**") of this animation.
 */
fun LottieAnimationView.applyColorFilter(
    colorRes: Int,
) {
    
    // colorRes is a resource id resolved against this view's context, not a color value.
    val color = ID.c(this.getContext(), colorRes)
    val properties = wR1(color)
    val keyPath = iy0(*arrayOf("**"))
    val modifier = pN0(properties)
    this.j(keyPath, kN0.K, modifier)
    return
}

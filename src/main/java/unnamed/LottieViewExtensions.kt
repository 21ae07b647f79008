package unnamed

import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * Applies the color of [colorRes] as a color filter to every layer ("**") of this animation.
 */
fun LottieAnimationView.applyColorFilter(
    colorRes: Int,
) {
    
    // colorRes is a resource id resolved against this view's context, not a color value.
    val color = ContextCompat.getColor(this.getContext(), colorRes)
    val properties = SimpleColorFilter(color)
    val keyPath = KeyPath(*arrayOf("**"))
    val modifier = LottieValueCallback<android.graphics.ColorFilter>(properties)
    this.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, modifier)
    return
}

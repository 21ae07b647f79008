/*
 * Gives the Compose screens shared pieces that fit together. Mf4411Card frames a titled group, and
 * ClickableRow rows sit inside it, bringing their own side padding. AnimatedImage hosts a Lottie
 * view through AndroidView and plays the completion animation named in Animations. TextColors
 * gives the row colours callers choose between.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import marlon.mobilefor_4411.R

/** Text colours of the Compose screens. */
object TextColors {
    val secondary = Color(0xFF757575)
    val disabled = Color(0xFFBDBDBD)
}

/** The Lottie animations the Compose screens play. */
object Animations {
    @RawRes
    val completion: Int = R.raw.checkmark_animation
}

/** A white rounded card with a bold [title] above its [content]. */
@Composable
fun Mf4411Card(
    modifier: Modifier = Modifier,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // clip comes before background, so the background is rounded; padding comes after it, so the
    // padding sits inside the card. Only vertical padding is given here: the title adds 16 dp at
    // its sides, and content must add its own.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.containerBackground)
            .padding(vertical = 16.dp),
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = title,
            color = AppColors.text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        content()
    }
}

/** A row with [icon] and [title]; taps run [onClick] while [enabled]. */
@Composable
fun ClickableRow(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    title: String,
    enabled: Boolean,
    titleColor: Color,
    icon: ImageVector,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the whole padded row is the touch target. When disabled,
    // the row ignores taps but keeps its look, because its colour comes only from titleColor.
    Row(
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = titleColor)
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the title all the width left after the icon and the spacer.
        Text(modifier = Modifier.weight(1f), text = title, color = titleColor, fontSize = 14.sp)
    }
}

/** Plays the Lottie [animation] once while [isPlaying]; [onFinished] runs when it has played. */
@Composable
fun AnimatedImage(
    modifier: Modifier,
    @RawRes animation: Int,
    isPlaying: Boolean,
    onFinished: () -> Unit,
) {
    // update runs when the view is created and again whenever the state it reads changes. It
    // starts the animation only while isPlaying is true and the view is not animating, so a
    // running animation is never restarted. Once it has ended, a later update with isPlaying still
    // true plays it again.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            LottieAnimationView(context).apply {
                // The factory runs once, when the view is created, so the resource and the end
                // listener are set from the values of that first composition.
                setAnimation(animation)
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        onFinished()
                    }
                })
            }
        },
        update = { view ->
            if (isPlaying && !view.isAnimating) view.playAnimation()
        },
    )
}

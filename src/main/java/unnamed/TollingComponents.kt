/*
 * Compose building blocks for the tolling screens: a frame that sets up the app theme and neutral
 * background, text and button styles drawn from AppTheme and AppColors, a card for one toll gate,
 * a refresh box and a place for a Rive animation. TollingScaffold nests the screen's content
 * inside AppTheme and a full-size Surface, so every other composable here is drawn on that
 * background. TextStyleWrapper carries a base style into SecondaryText and StyledText. Those two
 * change only the weight and colour of the wrapped style.
 */
package unnamed

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** How a tolling screen is laid out: with or without the scaffold's own app bar. */
data class ScaffoldLayoutConfig(val showAppBar: Boolean)

/**
 * Ready-made layout configurations. noAppBar is the only one, and it returns a new config with
 * showAppBar false on each call.
 */
object ScaffoldDefaults {
    /** The host's toolbar (MainActivity's) stays the only bar. */
    fun noAppBar() = ScaffoldLayoutConfig(showAppBar = false)
}

/** The tolling screens' frame: the app theme on the neutral background. */
@Composable
fun TollingScaffold(layoutConfig: ScaffoldLayoutConfig, content: @Composable () -> Unit) {
    // The Surface fills all the space it is given, so the neutral background also covers any area
    // the content leaves empty. The content draws on top of it.
    AppTheme {
        Surface(modifier = Modifier.fillMaxSize(), color = AppColors.Neutral.background) {
            content()
        }
    }
}

/** A text style handed to the tolling texts. */
class TextStyleWrapper(val textStyle: TextStyle) {
    companion object {
        /**
         * Default is set once, when the companion object is first used, and keeps that TextStyle
         * for the life of the process.
         */
        val Default = TextStyleWrapper(AppTheme.typography.body)
    }
}

/** A heading line of the tolling info. */
@Composable
fun SecondaryText(modifier: Modifier = Modifier, text: String, style: TextStyleWrapper = TextStyleWrapper.Default) {
    // copy keeps the size and family of the wrapped style but always forces bold weight and the
    // neutral text colour, so a caller can't change those two through style.
    Text(text = text, modifier = modifier, style = style.textStyle.copy(fontWeight = FontWeight.Bold, color = AppColors.Neutral.text))
}

/** A body paragraph of the tolling info. */
@Composable
fun StyledText(modifier: Modifier = Modifier, text: String, style: TextStyleWrapper = TextStyleWrapper.Default) {
    // Like SecondaryText, except that only the colour is overridden, to the secondary content
    // colour. The wrapped style's weight is kept.
    Text(text = text, modifier = modifier, style = style.textStyle.copy(color = AppColors.Neutral.secondaryContent))
}

/** The colours an action button can take. */
enum class ThemeColor(val color: Color) {
    /**
     * Purple is a fixed colour literal. Blue follows whatever AppColors.Brand.main holds.
     */
    Purple(Color(0xFF5E35B1)),
    Blue(AppColors.Brand.main),
}

/**
 * A filled button in the given tint with a white label. White is set both as the button's
 * contentColor and on the text style, so the label stays white whatever colour the button
 * typography carries.
 */
@Composable
fun ActionButton(modifier: Modifier = Modifier, text: String, tint: ThemeColor, onClick: () -> Unit) {
    Button(
        modifier = modifier,
        onClick = onClick,
        shape = AppTheme.shapes.button,
        colors = ButtonDefaults.buttonColors(containerColor = tint.color, contentColor = Color.White),
    ) {
        Text(text = text, style = AppTheme.typography.button.copy(color = Color.White))
    }
}

/** A flat button: an icon before its text. */
@Composable
fun TextButtonWithIcon(
    icon: ImageVector,
    text: String,
    onClick: () -> Unit,
    iconColor: Color = AppColors.Neutral.accent,
    backgroundColor: Color = Color.Transparent,
    textColor: Color = AppColors.Neutral.text,
) {
    // Passing onClick to Surface makes the whole padded area clickable, not just the icon or the
    // text. With the default transparent background only the icon and the label show.
    Surface(onClick = onClick, color = backgroundColor, shape = AppTheme.shapes.button) {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription keeps the icon out of accessibility announcements, so the
            // label next to it carries the meaning.
            Icon(imageVector = icon, contentDescription = null, tint = iconColor)
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = text, style = AppTheme.typography.button.copy(color = textColor))
        }
    }
}

/** A refresh box the user can't pull: it shows the refresh indicator while [isRefreshing]. */
@Composable
fun Mf4411RefreshBoxWithoutPullSupport(
    modifier: Modifier = Modifier,
    indicatorColor: Color,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        content()
        // The indicator is drawn after the content inside the Box, so it lies above the content
        // along the top edge. When isRefreshing turns false it leaves composition and nothing
        // covers the content.
        if (isRefreshing) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter), color = indicatorColor)
        }
    }
}

/** One toll gate: its name and the operator below it. */
@Composable
fun TollCard(title: String, subtitle: String) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = AppColors.Neutral.surface),
        shape = AppTheme.shapes.card,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title, style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold))
            // An empty subtitle composes no caption at all, so the card holds just the title
            // instead of leaving a blank row.
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle, style = AppTheme.typography.caption)
            }
        }
    }
}

/** How a Rive animation is scaled, aligned and repeated. */
enum class Fit { CONTAIN, COVER, FILL }

enum class Loop { ONESHOT, LOOP, PINGPONG }

enum class RiveAlignment { CENTER, TOP_CENTER, BOTTOM_CENTER }

/**
 * The place of a Rive animation. The Rive runtime (app.rive:rive-android) is not in this build (its
 * POM can't be resolved here, and it needs its native library), so the animation's area stays empty.
 */
@Composable
fun RiveAnimation(modifier: Modifier = Modifier, @RawRes resource: Int, fit: Fit, alignment: RiveAlignment, loop: Loop) {
    // Only an empty transparent Box is composed, sized by the caller's modifier, so the modifier
    // alone decides the space the animation area takes.
    Box(modifier = modifier.background(Color.Transparent))
}

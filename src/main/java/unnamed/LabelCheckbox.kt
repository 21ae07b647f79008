/*
 * Draws a checkbox row in which the box, spacing and label form one click target, with an optional
 * error line that slides in below it. LabelCheckbox supplies a text label and an alert-icon
 * message, CheckboxWithError stacks the row over the animated error slot, and CheckboxBase draws
 * the row. The state is controlled from outside: a click only reports the new value, and the box
 * changes once the caller passes it back as checked.
 */
package unnamed

import marlon.mobilefor_4411.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

/**
 * Label typography with its colour replaced by AppColors.text; the default maxLines of
 * Int.MAX_VALUE sets no line limit.
 */
@Composable
fun LabelText(modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE, text: String) = Text(
    text = text,
    modifier = modifier,
    maxLines = maxLines,
    style = AppTheme.typography.label.copy(color = AppColors.text),
)


/**
 * The opt-in covers LocalMinimumInteractiveComponentEnforcement, an experimental Material 3 API
 * used below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckboxBase(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
    onCheckChanged: (Boolean) -> Unit,
    checked: Boolean,
    enabled: Boolean = true
) {
    // Re-created whenever the caller passes a new checked value
    var currentChecked by remember(checked) { mutableStateOf(checked) }
    // Sends the inverse of currentChecked, so clicking an unchecked box reports true; the row
    // never flips the value itself.
    val clickAction = {
        if (enabled) {
            onCheckChanged(!currentChecked)
        }
    }

    Surface(
        modifier = modifier.composed {
            // Sits on the whole Surface with no ripple, so tapping the label toggles too; when
            // disabled the tap is still taken but ignored.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = clickAction,
            )
        },
        color = Color.Transparent,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Without this the Checkbox pads itself out to the minimum touch size and no longer
            // sits tight against the label.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // A null onCheckedChange keeps the box display-only, leaving the Surface as the
                // single click handler.
                Checkbox(
                    checked = currentChecked,
                    onCheckedChange = null,
                    enabled = enabled,
                )
            }
            Spacer(Modifier.width(AppDimens.spacing))
            content()
        }
    }

}

@Composable
fun CheckboxWithError(
    modifier: Modifier = Modifier,
    textContent: @Composable RowScope.() -> Unit,
    hasError: Boolean = false,
    errorContent: @Composable ColumnScope.() -> Unit,
    onCheckChanged: (Boolean) -> Unit,
    checked: Boolean,
    enabled: Boolean = true,
) {
    // The caller's modifier goes only to the checkbox row, not to this Column.
    Column {
        CheckboxBase(
            modifier = modifier,
            content = textContent,
            onCheckChanged = onCheckChanged,
            checked = checked,
            enabled = enabled,
        )

        AnimatedVisibility(
            visible = hasError,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            // AnimatedVisibility gives its own receiver, so the Column's scope is passed
            // explicitly to satisfy errorContent's ColumnScope receiver.
            errorContent(this@Column)
        }
    }
}

@Composable
fun LabelCheckbox(
    modifier: Modifier = Modifier,
    text: String,
    onCheckChanged: (Boolean) -> Unit,
    checked: Boolean,
    enabled: Boolean = true,
    hasError: Boolean = false,
    errorText: String? = null,
) {
    CheckboxWithError(
        modifier = modifier,
        textContent = { LabelText(text = text) },
        checked = checked,
        errorContent = {
            errorText?.let {
                // With a null errorText nothing is drawn, so hasError alone opens an empty slot.
                IconText(
                    Modifier.padding(top = 12.dp, bottom = 8.dp),
                    ImageVector.vectorResource(id = R.drawable.ic_alert),
                    it,
                )
            }
        },
        onCheckChanged = onCheckChanged,
        enabled = enabled,
        hasError = hasError,
    )
}

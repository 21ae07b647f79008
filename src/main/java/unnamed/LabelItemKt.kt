/*
 * Renders one label as a row whose controls depend on two flags. In edit mode, when isReadOnly is
 * false, the row shows a checkbox and a favourite star. In read-only mode it shows a delete
 * button, or a lock icon with no action when isLocked is true. Every change mutates the passed
 * Label in place and then hands that same object to onLabelChange, so the caller decides how to
 * store it or redraw.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landeto.mf4411.domain.parking.Label

@Composable
fun LabelItem(
    label: Label,
    onLabelChange: (Label) -> Unit,
    onLabelDelete: (Label) -> Unit,
    isReadOnly: Boolean,
    isLocked: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(horizontal = 2.dp)
            .clickable {
                // Tapping anywhere on the row toggles the check state, even in read-only mode
                // where the checkbox is hidden. The field is flipped before the callback, so the
                // callback sees the new value.
                label.isChecked = !label.isChecked
                onLabelChange(label)
            }
    ) {
        // The checkbox animates in and out rather than popping when read-only mode changes.
        AnimatedVisibility(visible = !isReadOnly) {
            Checkbox(
                checked = label.isChecked,
                onCheckedChange = { isChecked ->
                    label.isChecked = isChecked
                    onLabelChange(label)
                },
                colors = CheckboxDefaults.colors(
                    uncheckedColor = AppColors.checkboxUnchecked
                )
            )
        }

        // Weight 1 makes the text take the space left between the checkbox and the trailing icon.
        // The start padding is applied through conditional with isReadOnly, in place of the hidden
        // checkbox.
        Text(
            text = label.text,
            fontSize = 14.sp,
            color = AppColors.labelText,
            modifier = Modifier
                .weight(1f)
                .conditional(isReadOnly, { padding(start = 16.dp) }),
            fontWeight = FontWeight.Normal
        )

        Crossfade(
            targetState = isReadOnly,
            label = ""
        ) { readOnly ->
            if (readOnly) {
                // Delete is offered only for unlocked labels. A locked label gets a lock icon
                // whose click handler is empty, so it only shows the state.
                if (!isLocked) {
                    IconButton(
                        onClick = { onLabelDelete(label) }
                    ) {
                        Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                    }
                } else {
                    IconButton(
                        onClick = {}
                    ) {
                        Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
                    }
                }
            } else {
                // The icon and the tint are both chosen from isFavourite: a filled star with the
                // favourite tint, otherwise an outlined star with the other tint.
                IconToggleButton(
                    checked = label.isFavourite,
                    onCheckedChange = { isFavourite ->
                        label.isFavourite = isFavourite
                        onLabelChange(label)
                    }
                ) {
                    Icon(
                        imageVector = if (label.isFavourite) Icons.Filled.Star
                        else Icons.Default.StarBorder,
                        contentDescription = null,
                        tint = if (label.isFavourite) AppColors.favourite else AppColors.notFavourite
                    )
                }
            }
        }
    }
}

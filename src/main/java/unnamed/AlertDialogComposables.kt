/*
 * Builds Material3 alert dialogs on top of AlertDialog. showAlertDialog maps its optional title,
 * dismiss label and content onto the AlertDialog slots, and passes null for a slot whose input is
 * null, so that part is not drawn. alertDialogWithItems turns a list of strings into a content
 * column and hands every other argument through to showAlertDialog unchanged. The private text
 * helpers fix the alignment and typography for each role; only the button label also takes its
 * color from the caller.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Draws the button labels: the confirm button passes confirmButtonColor, and the dismiss button
 * passes the secondary text color.
 */
@Composable
private fun showDialogText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.f(),
        style = AppTheme.typography.tagText,
    )
}

/**
 * Draws each row of alertDialogWithItems, not the dialog title.
 */
@Composable
private fun showDialogTitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = AppColors.Base.text,
        textAlign = TextAlign.f(),
        style = AppTheme.typography.bodyText,
    )
}

/**
 * Draws the title slot of showAlertDialog and stretches across the full width.
 */
@Composable
private fun showDialogMessage(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.primary,
        textAlign = TextAlign.a(),
        style = AppTheme.typography.titleText,
    )
}

@Composable
internal fun showAlertDialog(
    title: String? = null,
    content: (@Composable () -> Unit)?,
    confirmButtonText: String,
    confirmButtonColor: Color = AppTheme.colors.primary,
    onConfirm: () -> Unit,
    dismissButtonText: String? = null,
    onDismiss: () -> Unit,
    dismissible: Boolean = false,
) {
    AlertDialog(
        // A non-dismissible dialog ignores dismiss requests.
        onDismissRequest = if (dismissible) onDismiss else ::noOp,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                showDialogText(text = confirmButtonText, color = confirmButtonColor)
            }
        },
        dismissButton =
            dismissButtonText?.let { label ->
                {
                    TextButton(onClick = onDismiss) {
                        showDialogText(text = label, color = AppColors.Base.secondaryText)
                    }
                }
            },
        title =
            title?.let {
                { showDialogMessage(modifier = Modifier.fillMaxWidth(), text = it) }
            },
        text = content,
        shape = AppTheme.shapes.dialog,
        containerColor = AppColors.Base.surface,
    )
}

@Composable
internal fun alertDialogWithItems(
    title: String? = null,
    items: ImmutableList<String> = persistentListOf(),
    confirmButtonText: String,
    confirmButtonColor: Color = AppTheme.colors.primary,
    onConfirm: () -> Unit,
    dismissButtonText: String? = null,
    onDismiss: () -> Unit,
    dismissible: Boolean = false,
) {
    showAlertDialog(
        title = title,
        content =
            if (items.isEmpty()) {
                null
            } else {
                {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        items.forEach { item ->
                            showDialogTitle(modifier = Modifier.fillMaxWidth(), text = item)
                        }
                    }
                }
            },
        confirmButtonText = confirmButtonText,
        confirmButtonColor = confirmButtonColor,
        onConfirm = onConfirm,
        dismissButtonText = dismissButtonText,
        onDismiss = onDismiss,
        dismissible = dismissible,
    )
}

/**
 * Target of the ::noOp reference that non-dismissible dialogs pass as onDismissRequest.
 */
private fun noOp() = Unit

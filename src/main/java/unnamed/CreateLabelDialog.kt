/*
 * Shows a modal dialog for creating a label, with a name field, a favourites switch, a create
 * button and a cancel button. CreateLabelDialog hosts the dialog and moves focus to the name field
 * once. DialogContent holds the typed name and the switch state, and hands them out only through
 * the two callbacks. Neither callback hides the dialog itself, so the caller must stop composing
 * it after create or cancel.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import marlon.mobilefor_4411.R

/**
 * BasicAlertDialog is experimental in Material 3, which is why the opt-in is needed. When
 * DialogConfig.isFullWidth is true, the platform default width is turned off, so the dialog window
 * does not cap the content width.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateLabelDialog(
    onCreateLabelRequest: (
        labelName: String,
        is_disposable: Boolean,
        is_favorite: Boolean
    ) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One requester is shared by the name field, which attaches it, and the effect below, which
    // uses it. remember keeps the same instance across recompositions so that attachment stays
    // valid.
    val focusRequester = remember { FocusRequester() }
    // The dialog is only closed through its cancel button
    BasicAlertDialog(
        onDismissRequest = {},
        modifier = modifier,
        properties = DialogProperties(usePlatformDefaultWidth = !DialogConfig.isFullWidth)
    ) {
        // The requester is passed down because the field that must take focus is built two levels
        // below this dialog.
        DialogContent(onCreateLabelRequest, onDismissRequest, focusRequester)
    }
    // Keyed on Unit, this runs once when the dialog enters composition, so focus moves to the name
    // field on open rather than on every recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

@Composable
private fun DialogContent(
    onCreateLabelRequest: (labelName: String, is_disposable: Boolean, is_favorite: Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    focusRequester: FocusRequester
) {
    // Both values are remembered inside the dialog content, so they last only while the dialog is
    // shown. Opening it again starts with an empty name and the switch off.
    var labelName by remember { mutableStateOf("") }
    var addToFavorites by remember { mutableStateOf(false) }

    // Modifier order matters here. The clip and background cover the padding, and
    // fillMaxWidth(0.9f) applies inside the padding. For example, if 360dp is offered, the content
    // is 0.9 × (360 − 24) ≈ 302dp wide and the whole column is about 326dp.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(AppColors.background)
            .padding(horizontal = 12.dp, vertical = 20.dp)
            .fillMaxWidth(0.9f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.labels_create_label_dialog_title),
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
            style =
            TextStyle(
                color = AppColors.Neutral.text,
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                lineHeight = 32.sp
            )
        )
        TextFieldTheme {
            LabelNameField(
                value = labelName,
                onValueChange = { labelName = it },
                focusRequester = focusRequester
            )
        }
        // The description has weight(1f), so it takes the width the switch leaves free and wraps
        // long text instead of pushing the switch off the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.labels_create_label_dialog_favourites_checkbox_description),
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = AppColors.Neutral.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp
                )
            )
            // The handler ignores the value it is given and flips the stored flag, so each change
            // toggles the switch once.
            Switch(
                checked = addToFavorites,
                onCheckedChange = { addToFavorites = !addToFavorites },
                colors = SwitchDefaults.colors(uncheckedTrackColor = AppColors.background)
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // isNotBlank treats whitespace-only input as empty. For example, "  " keeps the button
            // disabled, while " a" enables it and is passed on untrimmed.
            val enabled = labelName.isNotBlank()
            // The create button always reports true for is_disposable and reports the switch state
            // as is_favorite.
            Button(
                onClick = {
                    onCreateLabelRequest(labelName, true, addToFavorites)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .padding(horizontal = 8.dp)
                    .coloredShadow(Color.Black, if (enabled) 0.1f else 0f, 6.dp, 1.dp, 0.5.dp),
                enabled = enabled,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Brand.primary,
                    contentColor = AppColors.background,
                    disabledContainerColor = AppColors.Neutral.disabled,
                    disabledContentColor = AppColors.Neutral.text
                )
            ) {
                Text("")
            }
            // Cancel only forwards to onDismissRequest. This is the one route the dialog gives for
            // closing, since its own dismiss handler does nothing.
            Button(
                onClick = { onDismissRequest() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .padding(horizontal = 8.dp)
                    .coloredShadow(Color.Black, 0.1f, 6.dp, 1.dp, 0.5.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.secondaryButton,
                    contentColor = AppColors.Brand.primary
                ),
                border = BorderStroke(1.dp, AppColors.Brand.primary)
            ) {
                Text("")
            }
        }
    }
}

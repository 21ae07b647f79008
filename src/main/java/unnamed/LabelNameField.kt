/*
 * Draws the single-line outlined field for a label name. The caller owns the text: each keystroke
 * goes out through onValueChange and comes back as value. The field attaches the given
 * FocusRequester so the dialog can focus it on open.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

@Composable
internal fun LabelNameField(
    value: String, onValueChange: (String) -> Unit, focusRequester: FocusRequester
) {
    // The same container colour is set for the focused, unfocused, disabled and error states, so
    // the field's background never changes with its state.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, end = 6.dp, top = 0.dp, bottom = 24.dp)
            .focusRequester(focusRequester),
        placeholder = { Text("") },
        maxLines = 1,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = AppColors.Neutral.inputBackground,
            unfocusedContainerColor = AppColors.Neutral.inputBackground,
            disabledContainerColor = AppColors.Neutral.inputBackground,
            errorContainerColor = AppColors.Neutral.inputBackground
        )
    )
}

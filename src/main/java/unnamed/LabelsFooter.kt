/*
 * Footer row with two buttons: an outlined one that calls onAddLabel, and a filled one in the
 * primary colour that calls onDonePressed. count only picks the wording of the second button.
 * Neither button is disabled by it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import marlon.mobilefor_4411.R

/**
 * The bottom bar of the labels screen: create a label, or confirm the selection (the button reads
 * "Select label" for one label, "Select labels" otherwise).
 */
@Composable
fun LabelsFooter(count: Int, onAddLabel: () -> Unit, onDonePressed: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.containerBackground)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both buttons take weight 1f, so they split the row's width equally after the 8 dp gap.
        OutlinedButton(onClick = onAddLabel, modifier = Modifier.weight(1f)) {
            Text(text = stringResource(R.string.labels_create_label_button_title), color = AppColors.primary)
        }
        Button(
            onClick = onDonePressed,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
        ) {
            // Only a count of exactly 1 uses the single string; 0, 2 or more use the plural one.
            Text(
                text = stringResource(
                    if (count == 1) R.string.labels_select_labels_button_title_single
                    else R.string.labels_select_labels_button_title_plural
                )
            )
        }
    }
}

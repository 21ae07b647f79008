/*
 * A full-width list row for choosing a vehicle. It shows the selected plate, with the alias on a
 * second line, or the placeholder when nothing is selected. Text and color come from the state,
 * while enabled only picks the row style.
 */
package unnamed

import marlon.mobilefor_4411.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

@Composable
fun VehicleSelector(
    state: LicensePlateSelectorViewState?,
    placeholder: String = stringResource(R.string.general_select_vehicle),
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    val text = placeholder
    // Keyed on plate and alias, so the text is rebuilt only when one of them changes. For example,
    // plate "AB-12" with alias "Work" gives "AB-12\nWork", and an empty alias gives just "AB-12".
    val selectedText = remember(state?.licensePlate, state?.alias) {
        mutableStateOf(
            if (state?.alias.isNullOrEmpty()) {
                state?.licensePlate
            } else {
                "${state?.licensePlate}\n${state?.alias}"
            }
        )
    }

    ListItemRow(
        modifier = Modifier.fillMaxWidth(),
        style = if (enabled) ListItemStyle.Enabled else ListItemStyle.Disabled,
        text = selectedText.getSelectedText() ?: text,
        textColor = if (state?.licensePlate == null) AppColors.Neutral.muted else AppColors.Neutral.content,
        leadingIcon = ImageVector.vectorResource(R.drawable.ic_car),
        trailingIcon = Icons.Default.KeyboardArrowRight,
        onClick = onClick
    )
}

/**
 * Reads the current value of the remembered state.
 */
private fun MutableState<String?>.getSelectedText(): String? = value

/*
 * A themed Material3 date picker dialog that returns the chosen date in milliseconds. The confirm
 * button works only once a date is selected. The dismiss button always calls onDismiss, while a
 * tap outside the dialog depends on visible. One set of picker colors, with surface and primary
 * overrides, is shared by the dialog and the picker.
 */
package unnamed

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog as MaterialDatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/**
 * Centered text in button typography, used for both dialog buttons.
 */
@Composable
private fun ThemedText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color
) {
    Text(
        text,
        modifier = modifier,
        color = color,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.button
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    selectedDate: Long? = null,
    selectableDates: SelectableDates? = null,
    confirmButtonText: String,
    confirmButtonColor: Color = AppTheme.colors.primary,
    onConfirm: (Long) -> Unit,
    dismissButtonText: String,
    onDismiss: () -> Unit,
    visible: Boolean = false
) {
    // The state is remembered, so later changes to selectedDate or selectableDates do not reset a
    // selection already made. A null selectableDates allows every date.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDate,
        selectableDates = selectableDates ?: DatePickerDefaults.AllDates
    )
    // The same color set goes to the dialog container and the picker, so the selected and today
    // highlights match.
    val colors = DatePickerDefaults.colors().copy(
        containerColor = AppColors.Neutral.surface,
        selectedYearContentColor = AppColors.Neutral.surface,
        selectedYearContainerColor = AppTheme.colors.primary,
        selectedDayContentColor = AppColors.Neutral.surface,
        selectedDayContainerColor = AppTheme.colors.primary,
        todayContentColor = AppTheme.colors.primary,
        todayDateBorderColor = AppTheme.colors.primary
    )
    MaterialDatePickerDialog(
        shape = AppTheme.shapes.dialog,
        // Taps outside the dialog only dismiss it when [visible] is set
        onDismissRequest = if (visible) onDismiss else ({ }),
        dismissButton = {
            TextButton(onClick = onDismiss) {
                ThemedText(text = dismissButtonText, color = AppColors.Neutral.content)
            }
        },
        confirmButton = {
            TextButton(
                onClick = { datePickerState.selectedDateMillis?.let { onConfirm(it) } },
                enabled = datePickerState.selectedDateMillis != null
            ) {
                ThemedText(text = confirmButtonText, color = confirmButtonColor)
            }
        },
        colors = colors
    ) {
        // With no title, no headline and no mode toggle, only the calendar grid is shown.
        DatePicker(
            state = datePickerState,
            title = null,
            headline = null,
            showModeToggle = false,
            colors = colors
        )
    }
}

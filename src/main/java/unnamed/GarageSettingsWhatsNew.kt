/*
 * Draws a one-time prompt in Compose from the view model's plate list and error LiveData. Plates
 * and errors are observed as state, so new values recompose the list. The local visible flag hides
 * everything once either button is pressed, and onDone is called after that.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.landeto.mf4411.domain.LicensePlate
import marlon.mobilefor_4411.R

/**
 * What's new of the garage settings, shown once in the offstreet hub when no plate has ANPR yet:
 * the customer's plates, each with a switch to ask ANPR for it ([onPlateSelected]); confirm or
 * close ends it ([onDone]). Errors of the view model go to [onError].
 */
@Composable
fun GarageSettingsWhatsNew(
    context: Context,
    viewModel: OffStreetViewModel,
    onPlateSelected: (LicensePlate) -> Unit,
    onDone: () -> Unit,
    onError: (Exception) -> Unit,
) {
    // remember keeps the flag across recompositions only while this composable stays in the
    // composition; leaving and re-entering shows the prompt again.
    var visible by remember { mutableStateOf(true) }
    if (!visible) return
    val plates by viewModel.licensePlates.observeAsState()
    val error by viewModel.error.observeAsState()
    // Keyed on error, the effect runs once per distinct error value. A null error does nothing,
    // and posting an equal error again does not rerun it.
    LaunchedEffect(error) { error?.let(onError) }
    val done = {
        visible = false
        onDone()
    }
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(context.getString(R.string.anpr_garage_settings_whats_new_subtitle))
        Text(context.getString(R.string.anpr_garage_settings_whats_new_title), fontWeight = FontWeight.Bold)
        Text(context.getString(R.string.anpr_garage_settings_whats_new_description))
        plates.orEmpty().forEach { plate ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A null number or name is dropped, so a plate with only a number shows just that;
                // two spaces separate the parts.
                Text(listOfNotNull(plate.number, plate.name).joinToString("  "), Modifier.weight(1f))
                // The switch only reflects plate.anprRequested and never sets it. It changes only
                // if onPlateSelected leads to a new plate list.
                Switch(checked = plate.anprRequested, onCheckedChange = { onPlateSelected(plate) })
            }
        }
        // Both buttons share done, so confirm and close behave identically here.
        Button(onClick = done, modifier = Modifier.fillMaxWidth()) {
            Text(context.getString(R.string.anpr_garage_settings_whats_new_confirm_button))
        }
        TextButton(onClick = done, modifier = Modifier.fillMaxWidth()) {
            Text(context.getString(R.string.anpr_garage_settings_whats_new_close_button))
        }
    }
}

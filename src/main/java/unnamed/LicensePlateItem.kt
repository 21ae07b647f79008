/*
 * Draws one plate as a bordered card, with the plate text on the left and, on the right, a spinner
 * and an ANPR switch. The Boolean in the pair is a pending flag: while it is true the spinner
 * fades in over 500ms and the switch is disabled, so a plate cannot be toggled twice before its
 * request settles. The switch shows pair.first.anprRequested and keeps no local state. A tap only
 * calls onAnprToggle, so the switch moves only after the caller replaces the pair.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.landeto.mf4411.domain.LicensePlate

@Composable
fun LicensePlateItem(
    pair: Pair<LicensePlate, Boolean>,
    onAnprToggle: (LicensePlate) -> Unit
) {
    // The outer padding comes before the border, so it spaces neighbouring cards apart, and the
    // background is painted inside the bordered, shadowed shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(5.dp))
            .shadow(5.dp, RoundedCornerShape(5.dp), spotColor = Color.Black.copy(alpha = 0.3f))
            .background(MaterialTheme.colorScheme.background),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(modifier = Modifier.padding(16.dp)) {
            // The country code and number are passed separately to LicensePlateText.
            LicensePlateText(pair.first.countryCode, pair.first.number)
        }
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnimatedVisibility(
                visible = pair.second,
                enter = fadeIn(tween(500)),
                exit = fadeOut(tween(500))
            ) {
                CircularProgressIndicator()
            }
            // onCheckedChange ignores the new value and passes the whole plate, leaving the caller
            // to work out the new state.
            Switch(
                checked = pair.first.anprRequested,
                onCheckedChange = { onAnprToggle(pair.first) },
                enabled = !pair.second
            )
        }
    }
}

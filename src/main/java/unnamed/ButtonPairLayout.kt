/*
 * Lays out two composable button slots, either stacked in a column or side by side in a row, with
 * the second slot shown or hidden through animated visibility. In the column, showSecondary swaps
 * which button sits in the always-shown top slot; the row layout ignores it.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@SuppressLint("ModifierParameter")
@Composable
fun ButtonPair(vertical: Boolean, rowModifier: Modifier = Modifier, columnModifier: Modifier = Modifier, primaryButton: @Composable () -> Unit, secondaryButton: @Composable () -> Unit, visible: Boolean = true, showSecondary: Boolean = false) {
    // Column variant: each slot is a full-width 45dp box spaced 8dp apart, and only the lower slot
    // animates in and out.
    if(vertical) Column(columnModifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.fillMaxWidth().height(45.dp), contentAlignment = Alignment.Center) {
            // With showSecondary true the secondary button takes the top slot and the primary
            // moves into the hideable lower one.
            if(showSecondary) {
                secondaryButton()
            }else {
                primaryButton()
            }
        }
        AnimatedVisibility(visible, enter = fadeIn() + slideInVertically(), exit = fadeOut() + slideOutVertically()) {
            Box(Modifier.fillMaxWidth().height(45.dp), contentAlignment = Alignment.Center) {
                if(showSecondary) {
                    primaryButton()
                }else {
                    secondaryButton()
                }
            }
        }
    }else Row(rowModifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The primary slot takes weight 1, so it stretches over the row width left by the
        // secondary slot.
        Box(Modifier.weight(1F).fillMaxHeight(), contentAlignment = Alignment.Center) {
            primaryButton()
        }
        // Uses the default enter and exit transitions, unlike the column's fade-and-slide pairing.
        AnimatedVisibility(visible) {
            Box(Modifier.weight(1F).fillMaxWidth(0.5F).fillMaxHeight(), contentAlignment = Alignment.Center) {
                secondaryButton()
            }
        }
    }
}

/*
 * Three small Compose pieces of the label search: a hint text in the hint colour, a centred
 * progress spinner, and the message for no results. The spinner and the message are laid out
 * across the full width of the list.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import marlon.mobilefor_4411.R

/** The hint of an empty search field. */
@Composable
fun SearchPlaceholder() {
    Text(text = stringResource(R.string.search), color = AppColors.Text.hint, fontSize = 14.sp)
}

/** A spinner centred in the width of the list. */
@Composable
fun CircularLoading() {
    // fillMaxWidth with Alignment.Center puts the 30 dp spinner in the middle of the row, with 24
    // dp of padding on every side.
    Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(30.dp), color = AppColors.primary)
    }
}

/** What the labels search shows when no label matches. */
@Composable
fun EmptyLabels() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title string is bold at 16 sp in the main text colour, larger than the 14 sp hint.
        Text(
            text = stringResource(R.string.pro_labels_empty_search_title),
            color = AppColors.text,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

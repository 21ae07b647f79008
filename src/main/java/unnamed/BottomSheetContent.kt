/*
 * Renders the body of the license-plate sheet: a rounded header with subtitle and title, a
 * scrollable list of plates with faded top and bottom edges, and a footer with a description and
 * confirm and close buttons. Each list entry pairs a LicensePlate with a pending flag, and
 * LicensePlateItem draws each entry and forwards switch taps to onAnprToggle. Because
 * licensePlates is a SnapshotStateList, any change to it recomposes both the list and the confirm
 * button's enabled state. Both buttons call closeBottomsheet with the caller's scope, onDismiss,
 * sheetState and setShowBottomSheet, so the caller's visibility flag is cleared only after the
 * hide animation ends.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landeto.mf4411.domain.LicensePlate
import kotlinx.coroutines.CoroutineScope
import marlon.mobilefor_4411.R

/**
 * Draws the sheet body from the shared plate list; the sheet itself, its state and its visibility
 * flag belong to the caller, which passes them in so the buttons can close it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetContent(
    context: Context,
    licensePlates: SnapshotStateList<Pair<LicensePlate, Boolean>>,
    onAnprToggle: (LicensePlate) -> Unit,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    setShowBottomSheet: (Boolean) -> Unit
) {
    // The outer column stays transparent, so whatever lies behind the sheet shows through the
    // optional top padding above the rounded header.
    Column(
        modifier = Modifier
            .background(Color.Transparent)
            .conditional(!ScreenInfo.isSmallScreen, { padding(top = 16.dp) })
    ) {
        // Clipping happens before the background, so the background is painted only inside the
        // 32dp rounded top corners; the two lambdas passed to conditional carry the small-screen
        // and regular paddings.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .background(MaterialTheme.colorScheme.background)
                .conditional(
                    ScreenInfo.isSmallScreen,
                    { padding(start = 18.dp, top = 20.dp, end = 18.dp) },
                    { padding(start = 18.dp, top = 32.dp, end = 18.dp) }
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The subtitle is capped at one line and the title below at two, so long translations
            // are cut rather than pushing the list down.
            Text(
                text = context.getString(R.string.anpr_garage_settings_toggle_view_subtitle),
                maxLines = 1,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = if (ScreenInfo.isSmallScreen) 13.sp else 16.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                )
            )
            // On small screens the line height equals the 26sp font size, which keeps a two-line
            // title compact; otherwise 44sp lines are used for the 36sp text.
            Text(
                text = context.getString(R.string.anpr_garage_settings_toggle_view_title),
                modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 10.dp),
                maxLines = 2,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = if (ScreenInfo.isSmallScreen) 26.sp else 36.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                    lineHeight = if (ScreenInfo.isSmallScreen) 26.sp else 44.sp
                )
            )
        }
        // weight(1f) is available because this sits inside the outer Column, and it gives the
        // ConstraintLayout all the height left under the header.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .weight(1f)
        ) {
            // content holds the scrolling list and buttons holds the footer; the list is
            // constrained against the footer's top edge.
            val (content, buttons) = createRefs()
            // With both dimensions set to fillToConstraints, the list column spans from the
            // parent's top to the footer's top, so a taller footer (larger text on regular
            // screens) leaves less room for the list.
            Column(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .constrainAs(content) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(buttons.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            ) {
                // The weighted Box gives the LazyColumn a bounded height, and its two 32dp
                // overlays use zIndex 1 so they draw above the list rows.
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // Fades the top edge of the list
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(MaterialTheme.colorScheme.background, Color.Transparent)
                                )
                            )
                            .zIndex(1f)
                    )
                    // The 15dp vertical content padding adds space before the first row and after
                    // the last, so the end rows are less covered by the gradient overlays when
                    // scrolled fully.
                    LazyColumn(contentPadding = PaddingValues(vertical = 15.dp)) {
                        // No key is given, so rows are matched by position; replacing a pair at
                        // the same index recomposes that row in place.
                        items(licensePlates) { pair ->
                            LicensePlateItem(pair, onAnprToggle)
                        }
                    }
                    // Fades the bottom edge of the list
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color.Transparent, MaterialTheme.colorScheme.background)
                                )
                            )
                            .zIndex(1f)
                            .align(Alignment.BottomCenter)
                    )
                }
            }
            // The footer is anchored only by its bottom to the parent's bottom, and its own
            // measured height fixes where the list above must end.
            Column(
                modifier = Modifier
                    .constrainAs(buttons) {
                        bottom.linkTo(parent.bottom)
                    }
                    .background(MaterialTheme.colorScheme.background)
                    .padding(start = 18.dp, end = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The description uses a larger bottom gap on regular screens (32dp) than on small
                // ones (12dp) before the confirm button.
                Text(
                    text = context.getString(R.string.anpr_garage_settings_toggle_view_description),
                    modifier = Modifier.conditional(
                        ScreenInfo.isSmallScreen,
                        { padding(bottom = 12.dp) },
                        { padding(bottom = 32.dp) }
                    ),
                    style = TextStyle(
                        color = Color.Gray,
                        fontSize = if (ScreenInfo.isSmallScreen) 13.sp else 20.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = if (ScreenInfo.isSmallScreen) 24.sp else 30.sp
                    )
                )
                // Confirm is only enabled when a requested plate is not pending anymore
                Button(
                    onClick = { closeBottomsheet(scope, onDismiss, sheetState, setShowBottomSheet) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = licensePlates.any { it.first.anprRequested && !it.second },
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // Under the enabled rule noted above, the entries [(A requested, pending), (B
                    // not requested, idle)] keep the button disabled until A's pending flag turns
                    // false; clicking it then runs the same closeBottomsheet call as Close.
                    Text(
                        text = context.getString(R.string.anpr_garage_settings_toggle_view_confirm_button),
                        modifier = Modifier.conditional(
                            ScreenInfo.isSmallScreen,
                            { padding(vertical = 6.dp) },
                            { padding(vertical = 12.dp) }
                        ),
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = if (ScreenInfo.isSmallScreen) 13.sp else 18.sp,
                            fontWeight = FontWeight(600),
                            lineHeight = 24.sp
                        )
                    )
                }
                // Close is never disabled and uses a transparent container with onBackground text,
                // so it reads as a secondary action; on small screens its 32dp bottom padding
                // spaces it from the sheet's lower edge.
                Button(
                    onClick = { closeBottomsheet(scope, onDismiss, sheetState, setShowBottomSheet) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .conditional(
                            ScreenInfo.isSmallScreen,
                            { padding(top = 6.dp, bottom = 32.dp) },
                            { padding(vertical = 6.dp) }
                        ),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onBackground
                    )
                ) {
                    // Same size and padding as the confirm label, only with a lighter weight (500
                    // instead of 600).
                    Text(
                        text = context.getString(R.string.anpr_garage_settings_toggle_view_close_button),
                        modifier = Modifier.conditional(
                            ScreenInfo.isSmallScreen,
                            { padding(vertical = 6.dp) },
                            { padding(vertical = 12.dp) }
                        ),
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = if (ScreenInfo.isSmallScreen) 13.sp else 18.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 24.sp
                        )
                    )
                }
            }
        }
    }
}

/*
 * Renders sections of labels as a lazy scrolling list, each section a rounded card with a
 * clickable header and its labels below. The composable holds no expansion state: header taps
 * report the section index and the flipped expanded flag through onCollapsingToggled, and the
 * caller must pass back new sections for anything to change. Label edits and deletes go straight
 * to LabelItem callbacks, and lock state comes from comparing each label's customer number with
 * the one given.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.Text
import com.landeto.mf4411.domain.parking.Label
import kotlinx.collections.immutable.ImmutableList
import marlon.mobilefor_4411.R

@Composable
fun LabelList(
    sections: ImmutableList<LabelSection>,
    modifier: Modifier = Modifier,
    onLabelChange: (Label) -> Unit,
    onLabelDelete: (Label) -> Unit,
    onCollapsingToggled: (index: Int, isExpanded: Boolean) -> Unit,
    isEditable: Boolean,
    customerNumber: String?,
    state: LazyListState,
) {
    // The scroll position lives in the caller's LazyListState, so it survives recomposition and
    // can be read or moved from outside.
    LazyColumn(
        modifier = modifier,
        state = state,
        verticalArrangement = Arrangement.Top,
    ) {
        // No key is given, so items are tracked by position, and each whole section with all its
        // labels is one lazy item, so labels inside a section are not composed lazily.
        itemsIndexed(
            items = sections,
        ) { index: Int, sectionVal: LabelSection ->
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(AppColors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tapping anywhere on the header row toggles the section, even when it is not
                // collapsible, and indication is null so no ripple shows.
                Row(
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                onCollapsingToggled(
                                    index,
                                    !sectionVal.expanded
                                )
                            },
                        )
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = sectionVal.title,
                        modifier = Modifier.weight(1f),
                        color = AppColors.text,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Only an explicit true shows the arrow, which points up while the section is
                    // expanded.
                    if (sectionVal.collapsible == true) {
                        Icon(
                            imageVector =
                            if (sectionVal.expanded) {
                                Icons.Filled.KeyboardArrowUp
                            } else {
                                Icons.Filled.KeyboardArrowDown
                            },
                            contentDescription = null,
                            tint = AppColors.text
                        )
                    }
                }
                // Above 100 labels only favourite or checked ones are listed, under an explanatory
                // text; for example 150 labels with 3 favourites show the text and 3 items, while
                // exactly 100 labels show all 100.
                if (sectionVal.labels.size > 100) {
                    // The condition is that no label is favourite or checked: with none, 16.dp
                    // bottom padding closes the card under the text, otherwise 6.dp keeps the text
                    // close to the items below.
                    Text(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp
                            )
                            .conditional(
                                sectionVal.labels.none {
                                    it.isFavourite || it.isChecked
                                },
                                ifFalse = {
                                    padding(bottom = 6.dp)
                                },
                                ifTrue = {
                                    padding(bottom = 16.dp)
                                }
                            ),
                        text = stringResource(id = R.string.too_much_labels_description),
                        color = AppColors.labelText,
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                    )
                    sectionVal.labels.filter {
                        it.isFavourite || it.isChecked
                    }.forEach { label ->
                        AnimatedVisibility(
                            visible = sectionVal.expanded,
                            enter = expandVertically(),
                            exit = shrinkVertically(),
                        ) {
                            // Each label gets its own AnimatedVisibility, so collapsing shrinks
                            // every row and expanding grows each back; a label whose customer
                            // number differs from the given one is locked, so a null
                            // customerNumber locks every label that has one.
                            LabelItem(
                                label = label,
                                onLabelChange = onLabelChange,
                                onLabelDelete = onLabelDelete,
                                isReadOnly = isEditable,
                                isLocked = label.customerNumber != customerNumber,
                            )
                        }
                    }
                } else {
                    // At 100 labels or fewer every label is listed in its given order.
                    sectionVal.labels.forEach { label ->
                        AnimatedVisibility(
                            visible = sectionVal.expanded,
                            enter = expandVertically(),
                            exit = shrinkVertically(),
                        ) {
                            LabelItem(
                                label = label,
                                onLabelChange = onLabelChange,
                                onLabelDelete = onLabelDelete,
                                isReadOnly = isEditable,
                                isLocked = label.customerNumber != customerNumber,
                            )
                        }
                    }
                }
            }
        }
    }
}

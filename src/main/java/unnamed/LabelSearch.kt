/*
 * Shows a search bar above a content area and, while the typed term is not blank, covers that
 * content with label results from the view model. Each keystroke stores the term in local state
 * and asks the view model to search. The results then show a loading indicator, the found labels
 * or an empty state, depending on the view model's loading flag and label list. Focus decides
 * whether the field's trailing slot shows a search icon or a cancel action that clears the term
 * and the focus.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.landeto.mf4411.domain.parking.Label
import marlon.mobilefor_4411.R

/**
 * The opt-in covers experimental APIs used below, such as animateItemPlacement on the list rows.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LabelSearch(
    modifier: Modifier = Modifier,
    viewModel: LabelsViewModel,
    onLabelChange: (Label) -> Unit,
    onLabelDelete: (Label) -> Unit,
    enabled : Boolean,
    customerNumber: String,
    content: @Composable () -> Unit
) {
    // The term lives only here and survives recomposition; it starts empty, which keeps the
    // results hidden until the user types.
    var searchTerm by remember { mutableStateOf("") }
    // The view model's loading state: true while a search is running.
    val searching by viewModel.loading.observeAsState()
    // onFocusChanged on the text field sets this, and the trailing slot reads it to choose between
    // the search icon and the cancel action.
    var searchHasFocus by remember { mutableStateOf(false) }
    // The focus manager is read during composition so the cancel click handler, which runs outside
    // composition, can clear focus.
    val focusManager = LocalFocusManager.current

    Column(
        modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center
    ) {
        // The search bar has a fixed height of 38dp, and its shadow and clipping are rounded with
        // 8dp only at the two bottom corners.
        Row(
            Modifier
                .shadow(1.dp, RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
                .fillMaxWidth()
                .height(38.dp)
                .background(AppColors.Surface.primary)
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the field the whole row width. onValueChange stores the new term
            // and calls labelSearch at once, so a search is requested on every change, even one
            // that leaves only spaces.
            BasicTextField(
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged {
                        searchHasFocus = it.isFocused
                    },
                value = searchTerm,
                onValueChange = {
                    searchTerm = it
                    viewModel.labelSearch(it)
                },
                textStyle = TextStyle(color = AppColors.Content.primary),
                singleLine = true,
                cursorBrush = SolidColor(AppColors.Accent.primary),
                decorationBox = { innerTextField ->
                    TextFieldDefaults.DecorationBox(
                        value = searchTerm,
                        innerTextField = innerTextField,
                        enabled = true,
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        interactionSource = remember { MutableInteractionSource() },
                        placeholder = {
                            SearchPlaceholder()
                        },
                        trailingIcon = {
                            if (!searchHasFocus)
                                Icon(
                                    painter = painterResource(R.drawable.ic_search_gray),
                                    contentDescription = "",
                                    modifier = Modifier.padding(vertical = 4.dp),
                                    tint = AppColors.Content.secondary
                                )
                            else
                                Text(
                                    text = stringResource(id = R.string.general_cancel),
                                    modifier = Modifier
                                        .padding(end = 8.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null
                                        ) {
                                            // Only the local term is cleared, which hides the
                                            // results; labelSearch is not called, so the view
                                            // model keeps its last labels.
                                            searchTerm = ""
                                            // force = true clears focus even if the focused node
                                            // would keep it; losing focus sets searchHasFocus to
                                            // false, which swaps the cancel text back for the
                                            // search icon.
                                            focusManager.clearFocus(true)
                                        },
                                    color = AppColors.Content.secondary
                                )
                        },
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = AppColors.Input.text,
                            unfocusedTextColor = AppColors.Input.text,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            errorContainerColor = Color.Transparent,
                            cursorColor = AppColors.Input.text,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        ),
                        contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                            top = 0.dp,
                            bottom = 0.dp
                        )
                    )
                }
            )

        }

        // weight(1f) gives this box whatever height the column has left after the 38dp bar, and
        // the results and the content share that space.
        Box(
            Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // The results are drawn above the content while a search term is entered
            androidx.compose.animation.AnimatedVisibility(
                visible = searchTerm.isNotBlank(),
                modifier = Modifier.zIndex(1f),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut()
            ) {
                // Exactly one branch fills the list: a loading row, the label rows, or an empty
                // state.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.background)
                ) {
                    // searching is null until the LiveData first emits, and null counts as not
                    // loading, so the labels or the empty state show straight away.
                    if (searching == true) {
                        item {
                            CircularLoading()
                        }
                    } else if (viewModel.labels.isNotEmpty()) {
                        val list = viewModel.labels
                        // The label text is the key, so two labels with the same text in one list
                        // make LazyColumn throw; stable keys also let animateItemPlacement move
                        // rows smoothly. A row is locked when its customerNumber differs from the
                        // one passed in, for example "A12" against "A13".
                        items(
                            list,
                            key = { label -> label.text }
                        ) { label ->
                            LabelItem(
                                label = label,
                                onLabelChange = onLabelChange,
                                onLabelDelete = onLabelDelete,
                                isReadOnly = enabled,
                                isLocked = label.customerNumber != customerNumber,
                                modifier = Modifier.animateItemPlacement()
                            ) 
                        }
                    } else {
                        // This branch is reached when no search is loading and viewModel.labels is
                        // empty.
                        item {
                            EmptyLabels()
                        }
                    }
                }
            }
            // The content is declared after the results, so without the zIndex(1f) above it would
            // be drawn over them; it stays composed even while the results cover it.
            content()
        }
    }
}

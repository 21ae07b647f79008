/*
 * Shows a Compose screen for browsing, editing, creating and picking labels, backed by a
 * Koin-injected LabelsViewModel. The top bar holds a back button, a centred title and an Edit/Done
 * toggle, and the toggle's state switches both the search area and the sectioned list into
 * editable mode. The body reads uiState to build three collapsible sections (favourites, personal
 * labels, company labels) and sends every change, deletion and creation to the view model.
 * Pressing the footer's done action subscribes to the view model's selected labels, returns them
 * to the caller as the "labels" extra with RESULT_OK and closes the screen.
 */
package com.landeto.mf4411.features.checkout.label

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.landeto.mf4411.base.BaseComposeMVVMActivity
import com.landeto.mf4411.domain.parking.Label
import kotlinx.collections.immutable.toImmutableList
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Analytics
import unnamed.AppTheme
import unnamed.CreateLabelDialog
import unnamed.LabelList
import unnamed.LabelSection
import unnamed.LabelsFooter
import unnamed.LabelSearch
import unnamed.LabelsViewModel
import unnamed.LinearProgress
import unnamed.AppColors

/**
 * Activity that hosts the whole label screen in setContent; all UI state except loading, uiState
 * and selected labels lives in remembered Compose state inside onCreate.
 */
class LabelsActivity : BaseComposeMVVMActivity<LabelsViewModel>() {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access, which happens inside the
     * composition, so the same instance serves every callback below.
     */
    val labelsViewModel: LabelsViewModel by viewModel()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // observeAsState yields a nullable Boolean that stays null until the LiveData
                // first emits, so the checks below compare against false and true explicitly, and
                // neither the Edit button nor the progress bar shows while it is null.
                val isLoading by labelsViewModel.loading.observeAsState()
                // Plain remember is not saved across activity recreation, so edit mode drops back
                // to false after, for example, a rotation.
                var isEditMode by remember { mutableStateOf(false) }

                Scaffold(
                    topBar = {
                        Row(
                            modifier = Modifier
                                .background(AppColors.Neutral.surface)
                                .fillMaxWidth()
                                .height(48.dp)
                                .zIndex(2f),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The Box overlays the title on top of the button row, so the title
                            // stays centred across the full width whatever the widths of the back
                            // and edit buttons.
                            Box(modifier = Modifier.fillMaxSize()) {
                                Row(
                                    modifier = Modifier.fillMaxSize(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    IconButton(
                                        onClick = { finish() },
                                        modifier = Modifier.size(40.dp)
                                    ) {
                                        Icon(
                                            imageVector = Icons.Filled.ArrowBack,
                                            contentDescription = getString(R.string.back),
                                            tint = Color.White
                                        )
                                    }
                                    // The edit toggle appears only after loading has finished;
                                    // null (no value yet) hides it just like true.
                                    if (isLoading == false) {
                                        // Flips between edit and done; the new value reaches both
                                        // LabelSearch and LabelList through isEditMode on the next
                                        // recomposition.
                                        TextButton(onClick = { isEditMode = isEditMode.not() }) {
                                            Text(
                                                text = stringResource(if (isEditMode) R.string.Done else R.string.Edit),
                                                color = Color.White,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.Medium
                                            )
                                        }
                                    }
                                }
                                Text(
                                    text = stringResource(R.string.pro_labels_title),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.Center),
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                ) { paddings ->
                    val uiState by labelsViewModel.uiState.collectAsState()
                    // Controls whether the create-label dialog is composed; it is set from the
                    // footer and cleared by both dialog callbacks.
                    var showCreateDialog by remember { mutableStateOf(false) }
                    val keyboardController = LocalSoftwareKeyboardController.current
                    val focus = LocalFocusManager.current

                    // The progress indicator is composed alongside the content rather than instead
                    // of it, so the label UI stays in the tree while loading.
                    if (isLoading == true) {
                        LinearProgress(isFullScreen = true, color = AppColors.primary)
                    }
                    // The Scaffold paddings are applied using a fixed left-to-right direction for
                    // start and end. The delete callback handed to LabelSearch passes true as the
                    // second argument of deleteLabel, unlike the list's delete callback further
                    // down, which passes only the label.
                    LabelSearch(
                        Modifier
                            .fillMaxSize()
                            .padding(
                                start = paddings.calculateStartPadding(LayoutDirection.Ltr),
                                top = paddings.calculateTopPadding(),
                                end = paddings.calculateEndPadding(LayoutDirection.Ltr),
                                bottom = paddings.calculateBottomPadding()
                            )
                            // Hide the keyboard on a tap outside the input
                            .pointerInput(Unit) {
                                // Keying pointerInput on Unit keeps the same gesture detector
                                // across recompositions, so the keyboard controller it captures is
                                // the one from the first composition.
                                detectTapGestures(onTap = { keyboardController?.hide() })
                            },
                        labelsViewModel,
                        { label -> labelsViewModel.updateCachedLabel(label) },
                        { label -> labelsViewModel.deleteLabel(label, true) },
                        isEditMode,
                        uiState.customerEasyNumber
                    ) {
                        Column(
                            modifier = Modifier.pointerInput(Unit) {
                                detectTapGestures(onTap = { keyboardController?.hide() })
                            }
                        ) {
                            // Holds one collapsed flag per section, index-aligned with the
                            // sections list below, and all three start false so every section
                            // starts expanded. Example: onCollapsingToggled(1, false) stores true
                            // at index 1, and on the next recomposition the second section is
                            // built with expanded = false.
                            val collapsedStates = remember { mutableStateListOf(false, false, false) }
                            val listState = rememberLazyListState()
                            // Rebuilt on every recomposition from the latest uiState and collapsed
                            // flags; the order favourites, personal, company must match the
                            // indices that onCollapsingToggled writes into collapsedStates.
                            val sections = listOf(
                                LabelSection(
                                    title = stringResource(R.string.general_favourites),
                                    expanded = !collapsedStates[0],
                                    labels = uiState.labelsFavorites
                                ),
                                LabelSection(
                                    title = stringResource(R.string.labels_my_labels_title),
                                    expanded = !collapsedStates[1],
                                    labels = uiState.labelsEasy
                                ),
                                LabelSection(
                                    title = stringResource(R.string.labels_company_labels_title),
                                    expanded = !collapsedStates[2],
                                    labels = uiState.labelsPro
                                )
                            ).toImmutableList()

                            // weight(1f) gives the list all the height the footer leaves over,
                            // keeping the footer pinned below it. Both edit callbacks clear focus
                            // first so any open text field gives up its input before the view
                            // model is updated.
                            LabelList(
                                sections = sections,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 8.dp),
                                onLabelChange = {
                                    focus.clearFocus()
                                    labelsViewModel.updateCachedLabel(it)
                                },
                                onLabelDelete = {
                                    focus.clearFocus()
                                    labelsViewModel.deleteLabel(it)
                                },
                                onCollapsingToggled = { index, expanded ->
                                    collapsedStates[index] = !expanded
                                },
                                isEditable = isEditMode,
                                customerNumber = uiState.customerEasyNumber,
                                state = listState
                            )

                            // The footer count comes from labelsMain, not from the three section
                            // lists shown above, so it can differ from the number of labels
                            // visible on screen.
                            LabelsFooter(
                                count = uiState.labelsMain.size,
                                onAddLabel = { showCreateDialog = true },
                                onDonePressed = { observeSelectedLabels() }
                            )
                        }
                    }

                    // The dialog closes as soon as saveLabel is called, without waiting for the
                    // save to finish.
                    if (showCreateDialog) {
                        CreateLabelDialog(
                            onCreateLabelRequest = { labelName, isChecked, isFavourite ->
                                labelsViewModel.saveLabel(labelName, isChecked, isFavourite)
                                showCreateDialog = false
                            },
                            onDismissRequest = { showCreateDialog = false }
                        )
                    }
                }
            }
        }
    }

    // Returns the picked labels to the caller and closes the screen
    private fun observeSelectedLabels() {
        // If selectedLabels is null nothing is observed and the screen stays open. A LiveData that
        // already holds a value delivers it to a new observer right away, so the result is
        // returned as soon as done is pressed.
        labelsViewModel.selectedLabels?.observe(this) {
            setResult(RESULT_OK, Intent().apply {
                // The safe cast produces null when the emitted list is not an ArrayList, in which
                // case the "labels" extra is stored as null.
                putParcelableArrayListExtra("labels", it as? ArrayList<Label>)
            })
            Analytics.logEvent(
                this, "label_picked",
                Bundle().apply {
                    // The amount is logged as a decimal string of the list size, so three picked
                    // labels log "3".
                    putString("amount", it.size.toString())
                }
            )
            // setResult is called before finish so the result is attached when the activity closes
            // and is delivered to the caller.
            finish()
        }
    }
}

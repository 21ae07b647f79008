/*
 * Shows and edits a session's labels in a property row. The chosen labels live in the view model's
 * selected-labels value. loadInitialData fills that value either from labels left pending in the
 * shared view model or by loading stored ones, refreshState opens the label picker, and the
 * picker's result replaces the value. showProperty formats the list as text and shows the
 * placeholder when that text is blank.
 */
package com.landeto.mf4411.features.checkout.label.bottomsheet

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.landeto.mf4411.domain.parking.Label
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.LabelSessionPropertyViewModel
import unnamed.LabelsActivityContract
import unnamed.LabelsFormatter
import unnamed.SessionPropertyFragment

class LabelSessionPropertyFragment : SessionPropertyFragment<LabelSessionPropertyViewModel, ArrayList<Label>>() {
    override val viewModel: LabelSessionPropertyViewModel by viewModel()
    override val baseViewModel: BaseViewModel
        get() = viewModel
    override val iconResId = R.drawable.ic_label
    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val pickerLauncher: ActivityResultLauncher<Int> =
        registerForActivityResult(LabelsActivityContract()) {
            // A null result sets the selection to null rather than keeping the previous labels.
            viewModel.getSelectedLabels().value = it?.let { labels -> ArrayList(labels) }
        }

    override fun refreshState(context: Context) {
        // 1 when labels are already shown, 0 otherwise
        pickerLauncher.launch(if (binding?.sessionPropertyView?.getValue().isNullOrEmpty()) 0 else 1)
    }

    override fun showProperty(context: Context, property: ArrayList<Label>?) {
        val labelValue = LabelsFormatter.format(property)
        when {
            // Blank formatted text shows the add-label placeholder instead of an empty row.
            labelValue.isBlank() -> setPlaceholder(context)
            else -> {
                binding?.sessionPropertyView?.setValue(labelValue)
            }
        }
    }

    override fun setPlaceholder(context: Context) {
        binding?.sessionPropertyView?.setValue(getString(R.string.pro_labels_add_placeholder_label))
    }

    override fun loadInitialData(context: Context) {
        // Pending labels are copied into a new list, saved and selected, then cleared, so a later
        // load reads stored labels instead.
        if (sharedViewModel.getPendingLabels() != null) {
            sharedViewModel.getPendingLabels()?.let { previouslySelectedLabels ->
                val labels = ArrayList<Label>().apply { addAll(previouslySelectedLabels) }
                viewModel.saveAndSelectLabels(labels)
                viewModel.getSelectedLabels().value = labels
            }
            sharedViewModel.setPendingLabels(null)
        } else {
            viewModel.loadSelectedLabels()
        }
    }
}

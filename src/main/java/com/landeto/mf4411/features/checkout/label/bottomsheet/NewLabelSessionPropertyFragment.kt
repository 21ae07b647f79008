/*
 * Shows the labels chosen for a checkout session and lets the user change them through a picker.
 * loadValue uses labels handed over by the checkout view model once, and otherwise asks the view
 * model to load labels. Picker results go into selectedLabels(), and onValueChanged renders them
 * as a string or falls back to the placeholder.
 */
package com.landeto.mf4411.features.checkout.label.bottomsheet

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.landeto.mf4411.domain.parking.Label
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel
import unnamed.FragmentNewSessionPropertyBinding
import unnamed.LabelSessionPropertyViewModel
import unnamed.LabelUtils
import unnamed.NewSessionPropertyFragment
import unnamed.PickLabelsContract

class NewLabelSessionPropertyFragment : NewSessionPropertyFragment<java.util.ArrayList<Label>>() {

    override fun showPlaceholder(context: Context) {
        (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setValue(getString(R.string.pro_labels_add_placeholder_label))
    }

    override fun propertyViewModel(): LabelSessionPropertyViewModel {
        return viewModel
    }

    private val viewModel: LabelSessionPropertyViewModel by viewModel()

    override fun onValueChanged(context: Context, selectedLabels: java.util.ArrayList<Label>?) {
        val labelsString: String = LabelUtils.toLabelString(selectedLabels)
        // A blank label string shows the placeholder rather than an empty value.
        if (labelsString.isBlank()) {
            showPlaceholder(context)
        } else {
            (binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.setValue(labelsString)
        }
    }

    override fun loadValue(context: Context) {
        if (checkoutViewModel().pendingLabels() != null) {
            checkoutViewModel().pendingLabels()?.let {
                // The pending labels are copied into a new ArrayList, and that same list becomes
                // both the initial labels and the selection.
                val labelList = ArrayList<Label>()
                labelList.addAll(it)
                propertyViewModel().setInitialLabels(labelList)
                propertyViewModel().selectedLabels().n(labelList)
            }
            // Clearing the pending labels means a later loadValue calls loadLabels instead of
            // reusing them.
            checkoutViewModel().setPendingLabels(null)
        } else {
            propertyViewModel().loadLabels()
        }
    }

    override fun baseViewModel(): BaseViewModel {
        return propertyViewModel()
    }

    override fun onPropertyClick(context: Context) {
        // The picker input is whether the field currently shows non-empty text, and it is false
        // when the binding is null.
        labelPicker.launch((binding as FragmentNewSessionPropertyBinding?)?.sessionProperty?.getValue()?.isNotEmpty() == true)
    }

    /**
     * The launcher is registered as a property initializer because activity result registration
     * has to happen before the fragment starts.
     */
    private val labelPicker: ActivityResultLauncher<Boolean> = registerForActivityResult(PickLabelsContract()) {
        propertyViewModel().selectedLabels().n(it)
    }
}

/*
 * Lets a tester switch three stored boolean flags on and off through checkboxes: current session,
 * history session and ANPR garages. onViewCreated first copies each stored value into its checkbox
 * and only then attaches change listeners. Because of this order, loading the screen does not
 * write anything back. After that, every toggle is saved at once through SharedPrefUtil. The
 * toolbar's back button pops the navigation back stack.
 */
package com.landeto.mf4411.features.testsettings.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.SimpleBase
import unnamed.TestEmptyStateSettingsBinding

class TestEmptyStateSettingsFragment :
    BaseViewModelFragment<SimpleBase, TestEmptyStateSettingsBinding>() {

    override val viewModel: SimpleBase by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TestEmptyStateSettingsBinding {
        // Passing false leaves attaching the inflated view to the fragment framework.
        return TestEmptyStateSettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Initial values must be set before the listeners below exist; reversing the order would
        // save each loaded value straight back.
        with(binding) {
            // Show the stored values without triggering the change listeners
            currentSessionCheckBox.setCheckedSilent(
                SharedPrefUtil.TEST_EMPTY_CURRENT_SESSION.getBoolean(view.context)
            )
            historySessionCheckBox.setCheckedSilent(
                SharedPrefUtil.TEST_EMPTY_HISTORY_SESSION.getBoolean(view.context)
            )
            anprGaragesCheckBox.setCheckedSilent(
                SharedPrefUtil.TEST_EMPTY_ANPR_GARAGES.getBoolean(view.context)
            )
            // Each toggle is written immediately, with no separate save step, so leaving the
            // screen keeps whatever was last clicked.
            currentSessionCheckBox.setOnCheckedChangeListener { _, isChecked ->
                SharedPrefUtil.TEST_EMPTY_CURRENT_SESSION.saveBoolean(view.context, isChecked)
            }
            historySessionCheckBox.setOnCheckedChangeListener { _, isChecked ->
                SharedPrefUtil.TEST_EMPTY_HISTORY_SESSION.saveBoolean(view.context, isChecked)
            }
            anprGaragesCheckBox.setOnCheckedChangeListener { _, isChecked ->
                SharedPrefUtil.TEST_EMPTY_ANPR_GARAGES.saveBoolean(view.context, isChecked)
            }
        }
    }

    private fun setupToolbar() {
        // Unlike the rating screen, this uses bindingOrNull with ?. calls, so no back listener is
        // set when it yields null.
        bindingOrNull?.toolbar?.setBackListener(object : Toolbar4411.BackListener {
            override fun onBack() {
                findNavController().popBackStack()
            }
        })
    }

}

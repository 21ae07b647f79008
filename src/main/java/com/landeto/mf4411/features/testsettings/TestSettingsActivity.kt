/*
 * Activity for the test settings screens that only supplies its layout binding,
 * ActivityTestSettingsBinding, and a Koin-provided TestSettingsViewModel; all other behaviour
 * comes from BaseViewBindingMVVMActivity.
 */
package com.landeto.mf4411.features.testsettings

import android.view.LayoutInflater
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityTestSettingsBinding
import unnamed.TestSettingsViewModel

class TestSettingsActivity :
    BaseViewBindingMVVMActivity<TestSettingsViewModel, ActivityTestSettingsBinding>() {

    override val viewModel by viewModel<TestSettingsViewModel>()

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityTestSettingsBinding.inflate(layoutInflater)
}

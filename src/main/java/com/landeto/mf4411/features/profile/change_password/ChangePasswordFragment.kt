/*
 * A password-change screen that checks its three input fields and sends the current and new
 * passwords to the view model. It observes the view model's close signal to navigate up.
 * setUpViews runs from onViewCreated, so the submit listener and observer are set again each time
 * the view is recreated. The keyboard is hidden when the view is torn down.
 */
package com.landeto.mf4411.features.profile.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.ChangePasswordViewModel
import unnamed.FragmentChangePasswordBinding
import unnamed.KeyboardUtils

class ChangePasswordFragment : BaseViewModelFragment<ChangePasswordViewModel, FragmentChangePasswordBinding>() {
    /**
     * Resolved lazily through Koin on first access.
     */
    override val viewModel: ChangePasswordViewModel by viewModel()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChangePasswordBinding = FragmentChangePasswordBinding.inflate(layoutInflater, container, false)

    fun provideViewModel(): ChangePasswordViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the fragment's view still exists.
        KeyboardUtils.hideKeyboard(view)
        super.onDestroyView()
    }

    private fun setUpViews(): Unit = binding.run {
        // Leave the screen once the view model reports that it should close
        provideViewModel().passwordChanged().observe(viewLifecycleOwner) { shouldClose ->
            if (shouldClose) {
                findNavController().navigateUp()
            }
        }

        btnSubmit.setOnClickListener {
            if (isFormValid()) {
                tiCurrentPassword.setError(null)

                // Only reached after all three fields validate; changePassword is called only when
                // new and confirmation values are equal.
                if (passwordsMatch()) {
                    tiConfirmPassword.setError(null)
                    provideViewModel().changePassword(
                        tiCurrentPassword.value,
                        tiNewPassword.value
                    )
                } else {
                    tiConfirmPassword.setError(it.context.getString(R.string.error_passwords_are_not_equal))
                }
            }
        }

        card.setCardElevationDp(0)
    }

    fun isFormValid(): Boolean = binding.run {
        // && short-circuits, so once one field fails, the fields after it are not validated.
        tiCurrentPassword.validate()
                && tiNewPassword.validate()
                && tiConfirmPassword.validate()
    }

    fun passwordsMatch(): Boolean = binding.run {
        tiNewPassword.value == tiConfirmPassword.value
    }
}

/*
 * Shows the password step of either registration or password reset and picks its title, hints and
 * button text by mode. Both password inputs push each change to the view model and mark which
 * field it came from. The fragment observes form validity, the password match and the loaded
 * customer: it enables the complete button, shows or clears the mismatch error, and hands the
 * customer on to registrationDelegate. Either the complete button or the repeat field's editor
 * action runs three validations before saving. newInstance or onAttach must set
 * registrationDelegate before a customer arrives.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landeto.mf4411.App
import com.landeto.mf4411.domain.Customer
import com.landeto.mf4411.features.registration.RegistrationActivity
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.widgets.inputs.PasswordView
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistrationPasswordFragment : BaseViewModelFragment<RegistrationPasswordViewModel, RegistrationPasswordBinding>() {
    override val viewModel by viewModel<RegistrationPasswordViewModel>()

    // 0 shows the registration texts, any other value the password reset texts.
    var mode = 0

    /**
     * newInstance sets this, or onAttach when the system recreates the fragment. Reading it before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var registrationDelegate: CheckoutLoginListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment that the system recreates is made without newInstance: the registration
        // screen hands on its type and itself again.
        if (!::registrationDelegate.isInitialized && context is RegistrationActivity) {
            mode = context.getRegistrationType()
            registrationDelegate = context
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): RegistrationPasswordBinding {
        return RegistrationPasswordBinding.inflate(layoutInflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button follows the last reported validity, but submitIfValid still validates again
        // on submit.
        viewModel.isFormValid.observe(viewLifecycleOwner) { updateCompleteButton(it) }
        viewModel.passwordsMatch.observe(
            viewLifecycleOwner,
        ) { updateRepeatPasswordError(it) }
        viewModel.customer.observe(viewLifecycleOwner) { onCustomerLoaded(it) }
        with(binding) {
            passwordView.setPasswordChangedListener(object : PasswordView.PasswordChangedListener {
                override fun onPasswordChanged(password: String) {
                    // false marks the first password field as the source of the change.
                    password?.let { viewModel.updatePassword(it, false) }
                }
            })
            repeatPassword.setPasswordChangedListener(object : PasswordView.PasswordChangedListener {
                override fun onPasswordChanged(password: String) {
                    // true marks the repeat field as the source of the change.
                    password?.let { viewModel.updatePassword(it, true) }
                }
            })
            repeatPassword.setOnEditorActionListener(this@RegistrationPasswordFragment::onRepeatPasswordEditorAction)
            // mode is read only here, so changing it after the view exists leaves these texts as
            // they were.
            chooseAPasswordTitleTv.setText(if (mode == 0) R.string.choose_a_password else R.string.choose_new_password)
            passwordView.setHint(getString(if (mode == 0) R.string.password else R.string.new_password))
            repeatPassword.setHint(getString(if (mode == 0) R.string.repeat_password else R.string.repeat_new_password))
            completeBtn.setText(if (mode == 0) R.string.complete_registration else R.string.reset_password)
            completeBtn.setOnClickListener(this@RegistrationPasswordFragment::onCompleteClicked)
        }
        if (mode == 0) {
            Analytics.logEvent(App.instance, "registration_password_screen")
        }
    }

    private fun updateRepeatPasswordError(passwordsMatch: Boolean) {
        if (!passwordsMatch) {
            binding.repeatPassword.setError(getString(R.string.error_passwords_are_not_equal))
        } else {
            // Passing null clears a previously shown mismatch error.
            binding.repeatPassword.setError(null)
        }
    }

    private fun updateCompleteButton(formIsValid: Boolean) {
        binding.completeBtn.isEnabled = formIsValid
    }

    private fun onCustomerLoaded(customer: Customer?) {
        // A null customer is ignored, and otherwise registrationDelegate must already be set or
        // this throws.
        customer?.let { registrationDelegate.onCustomerLoaded(it) }
    }

    private fun onRepeatPasswordEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        submitIfValid()
        // Returning true consumes the editor action for every actionId, so the default handling
        // does not also run.
        return true
    }

    private fun onCompleteClicked(v: View) {
        submitIfValid()
    }

    private fun submitIfValid() {
        val binding = binding
        val context = context
        val view = binding.repeatPassword
        // The keyboard is hidden before validation, so it closes even when the form is invalid.
        KeyboardUtils.hideKeyboard(view)
        // && short-circuits: if the first field fails, validate is never called on the repeat
        // field. The view model compares the passwords only after both fields pass.
        if (binding.passwordView.validate() &&
            binding.repeatPassword.validate() &&
            viewModel.validatePasswords()
        ) {
            viewModel.saveNewPassword()
        }
    }

    companion object {
        fun newInstance(
            type: Int,
            registrationDelegate: CheckoutLoginListener,
        ): RegistrationPasswordFragment {
            val fragment = RegistrationPasswordFragment()
            fragment.mode = type
            // Setting both fields before attachment means onAttach finds registrationDelegate
            // initialized and leaves mode and the delegate unchanged.
            fragment.registrationDelegate = registrationDelegate
            return fragment
        }
    }
}

/*
 * Shows a developer test-settings screen with four buttons: send diagnostics, clear the cache,
 * open the system app-details page, and unlock further settings. The screen loads the current
 * customer through the view model and caches it in a field. The unlock button checks that
 * customer's number against the whitelist repository. A whitelisted customer goes straight to the
 * next destination; anyone else is asked for a code, which is checked by comparing its SHA-256 hex
 * digest with a stored digest. After ten wrong codes, the next confirmation hides the unlock
 * button instead of checking the code.
 */
package com.landeto.mf4411.features.testsettings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.domain.Customer
import java.security.MessageDigest
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModelFragment
import unnamed.DiagnosticsMailer
import unnamed.Logger
import unnamed.TestSettingsBinding
import unnamed.TestSettingsFragmentDirections
import unnamed.TestSettingsViewModel
import unnamed.WhitelistRepository
import unnamed.navigateSafelyDirections

class TestSettingsFragment : BaseViewModelFragment<TestSettingsViewModel, TestSettingsBinding>() {

    companion object {
        /**
         * Lowercase hex SHA-256 digest, 64 characters, that `checkSecretCode` compares entered
         * codes against.
         */
        private const val SECRET_CODE_SHA256 = "50d16779a85b80bdfb4b1a11fe277fe2d976f43f3332099ce63b005132a6a2af"
    }

    override val viewModel: TestSettingsViewModel by viewModel()

    /**
     * Last customer emitted by `customerState`, stored by `storeCustomer`; it stays null until the
     * first emission arrives.
     */
    private var customer: Customer? = null
    /**
     * Counts wrong codes for this fragment instance only; it only ever goes up and is not saved
     * anywhere, so a new instance starts again at zero.
     */
    private var failedAttempts = 0

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): TestSettingsBinding {
        val binding = TestSettingsBinding.inflate(layoutInflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("TestSettingsFragment.onViewCreated()")
        setupBackListener()

        val context = view.context
        setupListeners(context)

        // Caches every customer emission so a later unlock click can use it at once instead of
        // waiting for the load.
        viewModel.customerState().observe(viewLifecycleOwner) {
            storeCustomer(it)
        }

        // Called after the observer is registered, so the loaded customer reaches `storeCustomer`.
        viewModel.loadCustomer()
    }

    private fun setupBackListener() {
        bindingOrNull
            ?.toolbar
            ?.setBackListener(object : Toolbar4411.BackListener {
                override fun onBack() {
                    // Back finishes the whole activity rather than popping this fragment off the
                    // navigation stack.
                    requireActivity().finish()
                }
            })
    }

    private fun setupListeners(context: Context) {
        val binding = binding

        // The `sendDiagnostic` button goes through `onClearCacheClick`, which hands the context to
        // `DiagnosticsMailer.sendDiagnostics`.
        binding.sendDiagnostic.setOnClickListener {
            onClearCacheClick(it)
        }

        binding.activateFeatures.setOnClickListener { view ->
            onAccessButtonClick(binding, view)
        }

        binding.resetCache.setOnClickListener { view ->
            onDeleteCacheClick(view)
        }

        binding.appSettings.setOnClickListener {
            onOpenAppSettingsClick(it)
        }

        // The view model reports the result of `clearCache`; only a true value shows a toast.
        viewModel.cacheClearedState().observe(viewLifecycleOwner) {
            onCacheCleared(it)
        }
    }

    private fun onCacheCleared(it: Boolean) {
        if (it) {
            // `context` is null once the fragment is detached, and then no toast is shown.
            context?.let {
                Toast.makeText(it, "Cache cleared", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onAccessButtonClick(binding: TestSettingsBinding, view: View) {
        // With a cached customer, the whitelist check runs immediately. Otherwise an observer is
        // added on `customerState`, and each emission it receives runs `openSettingsForCustomer`.
        customer?.let {
            checkWhitelistAndOpen(view.context, it.number)
        } ?: kotlin.run {
            Logger.debug("[TestSettingsFragment#setupSettings()] easyCustomer is null, waiting for fetch..")
            viewModel.customerState().observe(viewLifecycleOwner) {
                openSettingsForCustomer(view, it)
            }
        }
    }

    private fun storeCustomer(it: Customer?) {
        customer = it
    }

    private fun openSettingsForCustomer(
        view: View,
        it: Customer?
    ) {
        // A null customer leads to a null number, which matches only if the whitelist holds a null
        // customer number; otherwise the code dialog is shown.
        var number: String? = null
        it?.let {
            number = it.number
        }
        checkWhitelistAndOpen(view.context, number)
    }

    private fun checkWhitelistAndOpen(context: Context, customerNumber: String?) {
        // Reads the repository's current value instead of observing it, so the check uses whatever
        // whitelist is loaded at click time. For example, with whitelist numbers ["100", "200"],
        // customer "200" navigates and customer "300" gets the dialog.
        val whiteList = WhitelistRepository.state().value
        val mappedWhitelist = whiteList.map {
            it.customerNumber
        }
        if (mappedWhitelist.contains(customerNumber)) {
            Logger.debug("[TestSettingsFragment#checkWhiteListAndOpenSettings()] User whitelisted, ACCESS GRANTED!")
            findNavController().navigateSafelyDirections(
                TestSettingsFragmentDirections.action()
            )
        } else {
            Logger.debug("[TestSettingsFragment#checkWhiteListAndOpenSettings()] User (customerNumber=$customerNumber) not whitelisted (whitelist=${mappedWhitelist.joinToString()}), asking for super secret code")
            showSecretCodeDialog(context)
        }
    }

    private fun showSecretCodeDialog(context: Context) {
        // The dialog holds a single plain-text field, and OK passes its text to
        // `onSecretCodeConfirmed`.
        AlertDialog.Builder(context).apply {
            setTitle(R.string.welcome_to_4411)

            val input = EditText(context)
            input.inputType = InputType.TYPE_CLASS_TEXT
            setView(input)

            setPositiveButton(R.string.general_ok) { dialog, _ ->
                onSecretCodeConfirmed(input, dialog)
            }
            setNegativeButton(R.string.general_cancel) { dialog, _ ->
                onSecretCodeCancelled(dialog)
            }

            show()
        }
    }

    private fun onSecretCodeConfirmed(input: EditText, dialog: DialogInterface) {
        dialog.dismiss()
        checkSecretCode(input.text.toString())
    }

    private fun onSecretCodeCancelled(dialog: DialogInterface) {
        dialog.cancel()
    }

    private fun checkSecretCode(secretCode: String?) {
        // Counts 0 through 9 still check the code. After the tenth wrong code the count is 10, so
        // the next confirmation hides the unlock button and does not hash the input.
        if (failedAttempts < 10) {
            // Only the code's SHA-256 is kept, so the app does not give the code away.
            val digest = MessageDigest.getInstance("SHA-256").digest(secretCode.orEmpty().lowercase().toByteArray())
            // Each byte is formatted as two lowercase hex digits, so the 32-byte digest becomes 64
            // characters that can be compared directly with the constant. Input is lowercased
            // first, so the code is case-insensitive.
            if (digest.joinToString("") { "%02x".format(it) } == SECRET_CODE_SHA256) {
                findNavController().navigateSafelyDirections(
                    TestSettingsFragmentDirections.action()
                )
            } else {
                failedAttempts++
                activity?.let {
                    Toast.makeText(
                        it,
                        "Invalid key, too many tries will lead to disabling of developer menu",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            // `bindingOrNull` keeps this from failing if the view was destroyed while the dialog
            // was open.
            bindingOrNull?.activateFeatures?.visibility = View.GONE
        }
    }

    private fun onDeleteCacheClick(view: View) {
        AlertDialog.Builder(view.context).apply {
            setTitle("Delete cache?")
            setPositiveButton(R.string.general_ok) { dialog, _ ->
                confirmDeleteCache(dialog)
            }
            setNegativeButton(R.string.general_cancel) { dialog, _ ->
                cancelDeleteCache(dialog)
            }
            show()
        }
    }

    private fun confirmDeleteCache(dialog: DialogInterface) {
        dialog.dismiss()
        // The outcome arrives later through `cacheClearedState`, which was observed in
        // `setupListeners`.
        viewModel.clearCache()
    }

    private fun cancelDeleteCache(dialog: DialogInterface) {
        dialog.cancel()
    }

    private fun onOpenAppSettingsClick(view: View) {
        // The "package" URI built from this app's package name opens the system details page for
        // this app. `FLAG_ACTIVITY_NEW_TASK` starts that page in its own task.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", view.context.packageName, null)
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun onClearCacheClick(view: View) {
        DiagnosticsMailer.sendDiagnostics(view.context)
    }

}

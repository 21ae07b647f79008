/*
 * Shows a screen where the user picks or types a backend base URL and stores it through
 * ServerUrlStore. The known ServerEnvironment URLs are offered as dropdown suggestions, and the
 * field starts with the stored URL. Each edit checks the text against Android's web-URL pattern
 * and turns the save button on or off. Saving writes the value at once and then shows a dialog
 * whose OK closes the app's task. A second button hands diagnostics to DiagnosticsMailer.
 */
package com.landeto.mf4411.features.serverswitch

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.landeto.mf4411.base.BaseViewBindingMVVMActivity
import marlon.mobilefor_4411.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityServerSwitchBinding
import unnamed.BaseViewModel
import unnamed.DiagnosticsMailer
import unnamed.ServerEnvironment
import unnamed.ServerUrlStore

class ServerSwitchActivity : BaseViewBindingMVVMActivity<BaseViewModel, ActivityServerSwitchBinding>() {
    override val viewModel by viewModel<BaseViewModel>()

    override fun inflateBinding(layoutInflater: LayoutInflater) = ActivityServerSwitchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        val binding = viewBinding
        val autoCompleteTextView = binding.urlServerSwitchAutocompleteTextView

        val items: List<String> = ServerEnvironment.entries
            .map { it.url }

        val adapter = ArrayAdapter(this, R.layout.item_spinner_language, items)
        autoCompleteTextView.setAdapter(adapter)
        autoCompleteTextView.setText(ServerUrlStore.getServerUrl(this))
        // The watcher is attached after the stored URL is filled in, so the starting text is never
        // checked here; the save button keeps its layout state until the first edit.
        autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val urlMatches = Patterns.WEB_URL.matcher(autoCompleteTextView.text.toString()).matches()
                binding.serverSwitchSaveButton.isEnabled = urlMatches
            }
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
        })

        autoCompleteTextView.setOnClickListener {
            // Filtering with a null constraint clears any text-based narrowing, so a tap lists
            // every environment URL, not only those that match the current text.
            adapter.filter.filter(null)
        }

        binding.serverSwitchSettingsButton.setOnClickListener {
            DiagnosticsMailer.sendDiagnostics(it.context)
        }

        binding.serverSwitchSaveButton.setOnClickListener {
            // The URL is stored before the dialog appears, so Cancel only keeps the app open and
            // does not undo the new value.
            ServerUrlStore.setServerUrl(it.context, autoCompleteTextView.text.toString())
            val alertDialog = AlertDialog.Builder(this)
                .setTitle(R.string.server_switch_dialog_title)
                .setMessage(R.string.server_switch_dialog_description)
                .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                    dialog.cancel()
                }
                .setPositiveButton(R.string.general_ok) { dialog, _ ->
                    dialog.cancel()
                    // finishAffinity closes this activity and every activity below it in the same
                    // task, so no open screen keeps running against the previous URL.
                    this@ServerSwitchActivity.finishAffinity()
                }

            alertDialog.create()
            alertDialog
                .show()
        }
    }

}

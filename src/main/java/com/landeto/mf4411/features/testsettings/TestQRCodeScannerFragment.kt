package com.landeto.mf4411.features.testsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.landeto.mf4411.custom_view.Toolbar4411
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.FragmentTestQrCodeScannerBinding
import unnamed.Gg
import unnamed.te0
import unnamed.ue0

class TestQRCodeScannerFragment :
    BaseViewModelFragment<BaseViewModel2, FragmentTestQrCodeScannerBinding>() {

    override val mainViewModel: BaseViewModel2 by viewModel()

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentTestQrCodeScannerBinding.inflate(
        layoutInflater,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Passes the fragment root as well as the clicked button, so the result toast takes its
        // context from the root view.
        binding?.scanButton?.setOnClickListener { onScanButtonClick(view, it) }
    }

    private fun setupToolbar() {
        bindingOrNull?.toolbar?.backListener = object : Toolbar4411.BackListener {
            override fun onBack() {
                findNavController().e0()
            }
        }
    }
}

/**
 * Builds the scan options, starts the scan and forwards each result to handleScanResult.
 */
private fun TestQRCodeScannerFragment.onScanButtonClick(rootView: View, it: View) {
    // 256 selects the QR code format
    val options = te0.a()
        .b(256)
        .a()

    ue0
        .a(it.context, options)
        .b().g { handleScanResult(rootView, it) }
}

private fun TestQRCodeScannerFragment.handleScanResult(it: View, barcode: Gg) {
    // A result with no raw value shows nothing.
    barcode.a()?.let { rawValue ->
        Toast.makeText(it.context, rawValue, Toast.LENGTH_SHORT).show()
    }
}

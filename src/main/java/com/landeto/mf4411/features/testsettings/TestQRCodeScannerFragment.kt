/*
 * Debug screen whose button opens the Google Play services code scanner, limited to QR codes.
 * onViewCreated sets up toolbar back navigation, then routes button taps to onScanButtonClick,
 * which starts a scan and passes a successful result to handleScanResult to show its raw text in a
 * toast. Only a success listener is attached, so a cancelled or failed scan shows nothing.
 */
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
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning

class TestQRCodeScannerFragment :
    BaseViewModelFragment<BaseViewModel2, FragmentTestQrCodeScannerBinding>() {

    override val viewModel: BaseViewModel2 by viewModel()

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
        // Passes the fragment's root view along with the tapped view; the result toast later uses
        // the root view's context.
        binding.scanButton.setOnClickListener { onScanButtonClick(view, it) }
    }

    private fun setupToolbar() {
        bindingOrNull?.toolbar?.setBackListener(object : Toolbar4411.BackListener {
            override fun onBack() {
                findNavController().popBackStack()
            }
        })
    }
}

private fun TestQRCodeScannerFragment.onScanButtonClick(rootView: View, it: View) {
    // Restricting formats to FORMAT_QR_CODE means other barcode types are not returned by this
    // scanner.
    val options = GmsBarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()

    GmsBarcodeScanning
        .getClient(it.context, options)
        .startScan().addOnSuccessListener { handleScanResult(rootView, it) }
}

private fun TestQRCodeScannerFragment.handleScanResult(it: View, barcode: Barcode) {
    // rawValue is nullable in ML Kit, so a barcode without a raw string produces no toast.
    barcode.rawValue?.let { rawValue ->
        Toast.makeText(it.context, rawValue, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Shows a QR code and an optional entrance code taken from navigation arguments, keeping the
 * screen at full brightness while the view exists. onViewCreated raises the window brightness,
 * picks the label from the type argument, formats the entrance code, and after layout asks the
 * injected generator for a bitmap as wide as the image view. onDestroyView hands brightness back
 * to the system. Between onResume and onPause the host activity's toolbar carries an info button
 * that opens a language-specific web page.
 */
package com.landeto.mf4411.features.core.anpr

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.landeto.mf4411.features.main.MainActivity
import kotlinx.coroutines.launch
import marlon.mobilefor_4411.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BarcodeGenerator
import unnamed.BaseViewModel2
import unnamed.BaseViewModelFragment
import unnamed.ContextUtils
import unnamed.CurrentAnprQrCodeBinding
import unnamed.QrCodeArguments
import unnamed.slideOut

class CurrentANPRQRCodeFragment : BaseViewModelFragment<BaseViewModel2, CurrentAnprQrCodeBinding>() {

    override val viewModel by viewModel<BaseViewModel2>()
    private val repository by inject<BarcodeGenerator>()
    private val args by navArgs<QrCodeArguments>()

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        CurrentAnprQrCodeBinding.inflate(layoutInflater, container, false)

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.apply {
            // The action is added on every resume and cleared again in onPause, so it is only
            // present while this fragment is in the foreground.
            showToolbarAction(R.drawable.ic_info_white) {
                openInfoPage()
            }
        }
    }

    override fun onPause() {
        (activity as? MainActivity)?.clearToolbarAction()
        super.onPause()
    }

    override fun onDestroyView() {
        activity?.window?.also {
            // The attributes object has to be assigned back to the window for the change to apply;
            // BRIGHTNESS_OVERRIDE_NONE undoes the forced value set in onViewCreated.
            it.attributes = it.attributes?.also { layout ->
                layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Full screen brightness so the QR code can be scanned
        activity?.window?.also {
            it.attributes = activity?.window?.attributes?.also { layout ->
                layout.screenBrightness = 1f
            }
        }

        bindingOrNull?.apply {
            args.type?.let {
                // A null type skips this block, and any other value leaves the label with its
                // layout text.
                when (it) {
                    "pedestrian_entry" -> qrLabelTextView.text =
                        getString(R.string.anpr_entrance_code_screen_qr_label)
                    "exit" -> qrLabelTextView.text =
                        getString(R.string.anpr_barrier_code_screen_qr_label)
                }
            }
            // Hide the entrance line when the argument has no code.
            if (args.entranceCode.isNullOrEmpty()) {
                entranceCodeTextView.slideOut()
            } else {
                // Splits the code one character per group, e.g. "4711" becomes "4-7-1-1".
                val entranceCode = args.entranceCode?.chunked(1)?.joinToString("-")
                entranceCodeTextView.text = getString(R.string.offstreet_current_detail_entrance, "\"$entranceCode\"")
            }
            qrCodeTextView.text = args.qrData
            // Posting waits until the view is laid out, so measuredWidth is its real width rather
            // than zero. A null qrData is encoded as an empty string, and a null bitmap leaves the
            // image view empty.
            qrCodeImageView.post {
                lifecycleScope.launch {
                    repository.generateBarcode(BarcodeGenerator.BarcodeData.QrCodeData(args.qrData ?: "", qrCodeImageView.measuredWidth))
                        ?.also {
                            qrCodeImageView.setImageBitmap(it)
                        }
                }
            }
        }
    }

    private fun openInfoPage() {
        val language = ContextUtils.getLanguage(requireContext())
        // The app language picks the URL segment: for example "fr" gives "fr-be", and "de" falls
        // through to "en-be".
        val languageString = when (language) {
            "fr" -> "fr-be"
            "nl" -> "nl"
            else -> "en-be"
        }
        val infoUrl = getString(R.string.anpr_info_url, languageString)
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(infoUrl))
        startActivity(browserIntent)
    }
}

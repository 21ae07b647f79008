/*
 * Wraps the QR code scanner test screen, a vertical layout holding the Toolbar4411 toolbar and a
 * scan button, built by inflate and resolved by bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.custom_view.Toolbar4411
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_test_qr_code_scanner.xml. */
class FragmentTestQrCodeScannerBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar4411,
    @JvmField val scanButton: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentTestQrCodeScannerBinding {
            val root = inflater.inflate(R.layout.fragment_test_qr_code_scanner, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Unlike the other bindings, this one uses View.requireViewById. That call also matches
         * the root itself, and it fails with IllegalArgumentException rather than
         * NullPointerException when an id is absent.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentTestQrCodeScannerBinding = FragmentTestQrCodeScannerBinding(
            rootView as LinearLayout,
            rootView.requireViewById(R.id.toolbar),
            rootView.requireViewById(R.id.scanButton),
        )
    }
}

/*
 * Binds the ANPR QR-code layout, which has a label, an entrance code, and the code shown both as
 * text and as an image. bind finds the four children under a FrameLayout root and fails at the
 * first one that is absent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_current_anpr_qr_code.xml. */
class CurrentAnprQrCodeBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val qrLabelTextView: TextView,
    @JvmField val entranceCodeTextView: TextView,
    @JvmField val qrCodeTextView: TextView,
    @JvmField val qrCodeImageView: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CurrentAnprQrCodeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CurrentAnprQrCodeBinding {
            // parent only supplies layout params here; the root is added to it only when
            // attachToParent is true.
            val root = inflater.inflate(R.layout.fragment_current_anpr_qr_code, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): CurrentAnprQrCodeBinding {
            // A missing id throws a NullPointerException with the resource name, for example
            // <package>:id/qr_code_image_view.
            val qrLabelTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.qr_label_text_view)
                ?: throw missing(rootView, R.id.qr_label_text_view)
            val entranceCodeTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.entrance_code_text_view)
                ?: throw missing(rootView, R.id.entrance_code_text_view)
            val qrCodeTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.qr_code_text_view)
                ?: throw missing(rootView, R.id.qr_code_text_view)
            val qrCodeImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.qr_code_image_view)
                ?: throw missing(rootView, R.id.qr_code_image_view)
            // Three of the four fields are TextViews, so keep the arguments in constructor order:
            // swapping them would still compile and show text in the wrong place. A root that is
            // not a FrameLayout throws ClassCastException.
            return CurrentAnprQrCodeBinding(
                rootView as FrameLayout,
                qrLabelTextView,
                entranceCodeTextView,
                qrCodeTextView,
                qrCodeImageView,
            )
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

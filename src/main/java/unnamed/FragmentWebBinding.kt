/*
 * Wraps the web screen, a frame holding one WebView. inflate builds the layout, and bind finds the
 * WebView and keeps it together with the root.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_web.xml. */
class FragmentWebBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val webView: WebView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentWebBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWebBinding {
            val root = inflater.inflate(R.layout.fragment_web, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentWebBinding {
            // findViewById checks the root too, so a layout whose root carried this id would still
            // bind. A missing id throws a NullPointerException with the resource name, as in the
            // other bindings.
            val webView = rootView.findViewById<WebView>(R.id.webView)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.webView))
            return FragmentWebBinding(rootView as FrameLayout, webView)
        }
    }
}

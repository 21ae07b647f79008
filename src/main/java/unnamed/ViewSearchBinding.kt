/*
 * Gives typed access to the search bar layout: a country flag, a divider, the search field and a
 * search icon inside a LinearLayout root. The root is also exposed as container. inflate delegates
 * to bind, which looks up the four children by id. The first one not found aborts with a
 * NullPointerException carrying its resource name.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_search.xml. */
class ViewSearchBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val countryFlag: ImageView,
    @JvmField val divider: View,
    @JvmField val searchEditText: EditText,
    @JvmField val searchIcon: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewSearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewSearchBinding {
            // Attaching is left to addView below, so the result is the layout root whether or not
            // it joins parent. A null parent adds nothing.
            val root = inflater.inflate(R.layout.view_search, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ViewSearchBinding {
            // A root other than LinearLayout throws ClassCastException.
            rootView as LinearLayout
            val countryFlag = ViewBindings.findChildViewById<ImageView>(rootView, R.id.country_flag)
                ?: throw missing(rootView, R.id.country_flag)
            val divider = ViewBindings.findChildViewById<View>(rootView, R.id.divider)
                ?: throw missing(rootView, R.id.divider)
            val searchEditText = ViewBindings.findChildViewById<EditText>(rootView, R.id.search_edit_text)
                ?: throw missing(rootView, R.id.search_edit_text)
            val searchIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.search_icon)
                ?: throw missing(rootView, R.id.search_icon)
            // The root fills both the root and the container slot.
            return ViewSearchBinding(rootView, rootView, countryFlag, divider, searchEditText, searchIcon)
        }

        /**
         * Turns an id into a NullPointerException whose message holds its full resource name.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

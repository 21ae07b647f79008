/*
 * Unlike the other bindings here, inflate always attaches the layout to parent and then binds
 * parent itself. The binding's root is therefore the parent that was passed in, and search_view is
 * looked up under that parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.SearchView
import marlon.mobilefor_4411.R

/** View binding of res/layout/search_bar.xml. */
class SearchBarBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val searchView: SearchView,
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SearchBarBinding {
            inflater.inflate(R.layout.search_bar, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): SearchBarBinding {
            val searchView = ViewBindings.findChildViewById<SearchView>(rootView, R.id.search_view)
                ?: throw missing(rootView, R.id.search_view)
            // The cast throws ClassCastException when bind is given a view that is not a
            // ViewGroup.
            return SearchBarBinding(rootView as ViewGroup, searchView)
        }

        /**
         * The message carries the id's full resource name in package:type/entry form, so a crash
         * log shows which view the layout lacks.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

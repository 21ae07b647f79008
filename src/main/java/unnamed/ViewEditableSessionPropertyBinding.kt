/*
 * Binds a label and an editable value for a session property. The layout is a merge layout:
 * inflate adds its views into the given parent, and bind uses that parent as the root, finding the
 * label and the edit text by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/view_editable_session_property.xml (a merge layout). */
class ViewEditableSessionPropertyBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val labelTextView: TextView,
    @JvmField val valueEditText: EditText,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewEditableSessionPropertyBinding {
            // Attaches the merged children to parent right away, and the parent becomes the
            // binding's root.
            inflater.inflate(R.layout.view_editable_session_property, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): ViewEditableSessionPropertyBinding {
            val labelTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.label_text_view)
                ?: throw missing(rootView, R.id.label_text_view)
            val valueEditText = ViewBindings.findChildViewById<EditText>(rootView, R.id.value_edit_text)
                ?: throw missing(rootView, R.id.value_edit_text)
            // The root is cast to ViewGroup only after both lookups, so a missing child is
            // reported first. getRoot hands the root back as a plain View.
            return ViewEditableSessionPropertyBinding(rootView as ViewGroup, labelTextView, valueEditText)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

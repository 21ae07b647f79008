/*
 * Binds the traveller form of the train ticket flow. inflate creates the view tree, and bind looks
 * up the name, email, gender, birth date and submit views, so the fields can be read as non-null.
 * Lookups run in declaration order and stop at the first view that is missing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.SessionPropertyViewVertical
import marlon.mobilefor_4411.R

/** View binding of res/layout/nmbs_traveller.xml. */
class NmbsTravellerBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val firstname: EditText,
    @JvmField val lastname: EditText,
    @JvmField val email: EditText,
    @JvmField val gender: SessionPropertyViewVertical,
    @JvmField val birthDate: TextView,
    @JvmField val submit: Button,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NmbsTravellerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NmbsTravellerBinding {
            // attachToRoot is false, so the parent only resolves the root's layout params; with a
            // null parent, those params are dropped.
            val root = inflater.inflate(R.layout.nmbs_traveller, parent, false)
            // Attaching happens only when it is asked for and only to a non-null parent. The
            // binding is returned either way.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NmbsTravellerBinding {
            // Each lookup either yields the view or throws at once, so no field of the binding is
            // ever left null.
            val firstname = ViewBindings.findChildViewById<EditText>(rootView, R.id.firstname)
                ?: throw missing(rootView, R.id.firstname)
            val lastname = ViewBindings.findChildViewById<EditText>(rootView, R.id.lastname)
                ?: throw missing(rootView, R.id.lastname)
            val email = ViewBindings.findChildViewById<EditText>(rootView, R.id.email)
                ?: throw missing(rootView, R.id.email)
            // gender is looked up as the custom SessionPropertyViewVertical. A view of another
            // type under this id throws a ClassCastException when it is assigned.
            val gender = ViewBindings.findChildViewById<SessionPropertyViewVertical>(rootView, R.id.gender)
                ?: throw missing(rootView, R.id.gender)
            val birthDate = ViewBindings.findChildViewById<TextView>(rootView, R.id.birth_date)
                ?: throw missing(rootView, R.id.birth_date)
            val submit = ViewBindings.findChildViewById<Button>(rootView, R.id.submit)
                ?: throw missing(rootView, R.id.submit)
            // The root is cast last, after all the children were found. A root that is not a
            // FrameLayout throws a ClassCastException.
            return NmbsTravellerBinding(
                rootView as FrameLayout,
                firstname,
                lastname,
                email,
                gender,
                birthDate,
                submit
            )
        }

        /**
         * The error names the id's resource, so the message shows which view the layout lacks.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

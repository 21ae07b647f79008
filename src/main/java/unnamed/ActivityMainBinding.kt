/*
 * Binds the main screen's toolbar, navigation host container, bottom navigation and confetti
 * layout. bind runs all four lookups first and only then picks the first null for the error
 * message, in the order toolbar, host, bottom navigation, confetti. It returns only when none of
 * them is null.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landeto.mf4411.custom_view.Toolbar4411
import com.landeto.mf4411.custom_view.confetti.ConfettiLayout
import marlon.mobilefor_4411.R

/** View binding of res/layout/activity_main.xml. */
class ActivityMainBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbar: Toolbar4411,
    @JvmField val navHostFragment: FragmentContainerView,
    @JvmField val bottomNavigation: BottomNavigationView,
    @JvmField val confettiLayout: ConfettiLayout,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            // Inflated detached and added only on request, so bind works on the layout's own root.
            // A null parent makes the add a no-op.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityMainBinding {
            val toolbar = ViewBindings.findChildViewById<Toolbar4411>(rootView, R.id.toolbar)
            val navHostFragment = ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.nav_host_fragment)
            val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(rootView, R.id.bottom_navigation)
            val confettiLayout = ViewBindings.findChildViewById<ConfettiLayout>(rootView, R.id.confetti_layout)
            // when takes the first true branch. For example, if toolbar and confetti layout are
            // both missing, only R.id.toolbar is reported.
            val missingId = when {
                toolbar == null -> R.id.toolbar
                navHostFragment == null -> R.id.nav_host_fragment
                bottomNavigation == null -> R.id.bottom_navigation
                confettiLayout == null -> R.id.confetti_layout
                else -> null
            }
            if (missingId != null) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
            }
            // The !! operators cannot throw, because the check above has already thrown if any of
            // the four is null. The root cast still assumes a LinearLayout root.
            return ActivityMainBinding(rootView as LinearLayout, toolbar!!, navHostFragment!!, bottomNavigation!!, confettiLayout!!)
        }
    }
}

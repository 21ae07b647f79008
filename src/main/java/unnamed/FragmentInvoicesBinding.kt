/*
 * Turns the fragment_invoices layout into typed view references: the invoice RecyclerView, an
 * error container with title and message texts, and a pay-now button. bind uses
 * ViewCompat.requireViewById, so a missing id fails with IllegalArgumentException rather than
 * NullPointerException.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_invoices.xml. */
class FragmentInvoicesBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val rvInvoices: RecyclerView,
    @JvmField val errorContainer: LinearLayout,
    @JvmField val tvErrorTitle: TextView,
    @JvmField val tvErrorMessage: TextView,
    @JvmField val btnPayNow: Button
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentInvoicesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentInvoicesBinding {
            // Inflated unattached so bind gets the layout root itself; a null parent with
            // attachToParent true leaves the root detached.
            val root = inflater.inflate(R.layout.fragment_invoices, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments are evaluated left to right, so the FrameLayout cast is checked before any
         * lookup. Lookups then fail at the first absent id in constructor order. requireViewById
         * also matches the root itself if the root carries the id.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentInvoicesBinding = FragmentInvoicesBinding(
            rootView as FrameLayout,
            ViewCompat.requireViewById<RecyclerView>(rootView, R.id.rvInvoices),
            ViewCompat.requireViewById<LinearLayout>(rootView, R.id.errorContainer),
            ViewCompat.requireViewById<TextView>(rootView, R.id.tvErrorTitle),
            ViewCompat.requireViewById<TextView>(rootView, R.id.tvErrorMessage),
            ViewCompat.requireViewById<Button>(rootView, R.id.btnPayNow)
        )
    }
}


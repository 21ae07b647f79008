/*
 * Wraps the inflated credit banner layout and exposes typed references to its eight child views,
 * so callers skip repeated lookups. Every inflate path hands the new view tree to bind. Bind looks
 * up each view by id and throws a NullPointerException naming the first id it cannot find. A
 * layout edit that drops or renames one of these views therefore fails at bind time rather than
 * later, when the view is used.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import marlon.mobilefor_4411.R

/** View binding of res/layout/pro_customer_credit.xml. */
class ProCustomerCreditBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val arrowImageView: ImageView,
    @JvmField val bannerTitleText: TextView,
    @JvmField val companyNameTextView: TextView,
    @JvmField val creditBudgetText: TextView,
    @JvmField val creditLayout: ConstraintLayout,
    @JvmField val creditPercentText: TextView,
    @JvmField val creditProgress: ProgressBar,
    @JvmField val creditUsedText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProCustomerCreditBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProCustomerCreditBinding {
            // Passing false keeps the inflater from attaching, so bind receives the layout's own
            // root and not the parent. The parent still supplies layout params. Attaching happens
            // only through addView, and only when a parent was given.
            val root = inflater.inflate(R.layout.pro_customer_credit, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ProCustomerCreditBinding {
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            // After it, rootView is smart-cast, so the constructor call below accepts it.
            rootView as ConstraintLayout
            val arrowImageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.arrow_image_view)
                ?: throw missing(rootView, R.id.arrow_image_view)
            val bannerTitleText = ViewBindings.findChildViewById<TextView>(rootView, R.id.banner_title_text)
                ?: throw missing(rootView, R.id.banner_title_text)
            val companyNameTextView = ViewBindings.findChildViewById<TextView>(rootView, R.id.company_name_text_view)
                ?: throw missing(rootView, R.id.company_name_text_view)
            val creditBudgetText = ViewBindings.findChildViewById<TextView>(rootView, R.id.credit_budget_text)
                ?: throw missing(rootView, R.id.credit_budget_text)
            val creditLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.credit_layout)
                ?: throw missing(rootView, R.id.credit_layout)
            val creditPercentText = ViewBindings.findChildViewById<TextView>(rootView, R.id.credit_percent_text)
                ?: throw missing(rootView, R.id.credit_percent_text)
            val creditProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.credit_progress)
                ?: throw missing(rootView, R.id.credit_progress)
            val creditUsedText = ViewBindings.findChildViewById<TextView>(rootView, R.id.credit_used_text)
                ?: throw missing(rootView, R.id.credit_used_text)
            return ProCustomerCreditBinding(rootView, arrowImageView, bannerTitleText, companyNameTextView, creditBudgetText, creditLayout, creditPercentText, creditProgress, creditUsedText)
        }

        /**
         * The message uses the full resource name of the id, such as package:id/credit_progress,
         * so it shows which view is absent.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

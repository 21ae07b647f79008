/*
 * Pages a ViewPager between an open-invoices and a paid-invoices InvoicesTabFragment, built from
 * the lists passed in, with titles from string resources. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.landeto.mf4411.domain.Invoice
import com.landeto.mf4411.features.profile.invoices.InvoicesTabFragment
import marlon.mobilefor_4411.R

/**
 * The two invoice tabs: open ("unpaid" page) first, then paid.
 */
class InvoicesPagerAdapter(
    private val openInvoices: Invoice.List,
    private val paidInvoices: Invoice.List,
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Always two pages, even when a list is empty.
     */
    override fun getCount(): Int = 2

    /**
     * Any position other than 0 gives the paid tab, matching getPageTitle.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) InvoicesTabFragment.newInstance(openInvoices, "unpaid")
        else InvoicesTabFragment.newInstance(paidInvoices, "paid")

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(if (position == 0) R.string.open else R.string.paid)
}

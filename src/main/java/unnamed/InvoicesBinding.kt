/*
 * Typed references to the invoices screen: tab strip, pager, title and message texts, error button
 * and notification view. inflate creates the layout and hands its root to bind, which resolves
 * every view once so callers never search by id again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.landeto.mf4411.custom_view.NotificationView
import marlon.mobilefor_4411.R

/** View binding of res/layout/invoices.xml. */
class InvoicesBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val pager: PagingViewPager,
    @JvmField val titleText: TextView,
    @JvmField val messageText: TextView,
    @JvmField val errorButton: Button,
    @JvmField val notificationView: NotificationView
) : ViewBinding {

    /**
     * getRoot narrows ViewBinding's View to FrameLayout.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InvoicesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InvoicesBinding {
            // Inflating with attachToParent false and adding afterwards keeps the root the
            // FrameLayout, whatever the parent.
            val root = inflater.inflate(R.layout.invoices, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * requireViewById throws IllegalArgumentException at the first missing id; the pager must
         * be a PagingViewPager, not a plain ViewPager, or the cast fails.
         */
        @JvmStatic
        fun bind(rootView: View): InvoicesBinding = InvoicesBinding(
            rootView as FrameLayout,
            ViewCompat.requireViewById<TabLayout>(rootView, R.id.tabLayout),
            ViewCompat.requireViewById<PagingViewPager>(rootView, R.id.pager),
            ViewCompat.requireViewById<TextView>(rootView, R.id.titleText),
            ViewCompat.requireViewById<TextView>(rootView, R.id.messageText),
            ViewCompat.requireViewById<Button>(rootView, R.id.errorButton),
            ViewCompat.requireViewById<NotificationView>(rootView, R.id.notificationView)
        )
    }
}


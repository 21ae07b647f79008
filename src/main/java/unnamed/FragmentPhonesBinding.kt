/*
 * Turns the fragment_phones layout into typed view references under a LinearLayout root: a search
 * field, an empty-state text, a SwipeRefreshLayout, a RecyclerView, and website and add-phone
 * buttons. inflate builds the tree and passes it to bind, which requires each child by id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import marlon.mobilefor_4411.R

/** View binding of res/layout/fragment_phones.xml. */
class FragmentPhonesBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val searchInput: EditText,
    @JvmField val emptyText: TextView,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val websiteButton: Button,
    @JvmField val addPhoneButton: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPhonesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhonesBinding {
            // attachToRoot stays false so inflate returns the layout root for bind. A requested
            // attach happens on the next line, and a null parent makes that step a no-op.
            val root = inflater.inflate(R.layout.fragment_phones, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The LinearLayout cast is evaluated first. Each requireViewById then throws
         * IllegalArgumentException for an absent id, so the first missing view in constructor
         * order is the one reported.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPhonesBinding = FragmentPhonesBinding(
            rootView as LinearLayout,
            ViewCompat.requireViewById<EditText>(rootView, R.id.searchInput),
            ViewCompat.requireViewById<TextView>(rootView, R.id.emptyText),
            ViewCompat.requireViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout),
            ViewCompat.requireViewById<RecyclerView>(rootView, R.id.recyclerView),
            ViewCompat.requireViewById<Button>(rootView, R.id.websiteButton),
            ViewCompat.requireViewById<Button>(rootView, R.id.addPhoneButton)
        )
    }
}


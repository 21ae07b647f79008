/*
 * Binds the tariff detail views: a description text, a list, and three buttons, one of them a
 * TariffButtonView. bind resolves each id through a local find that throws a NullPointerException
 * naming the missing id. It returns a binding whose fields are all non-null.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.landeto.mf4411.custom_view.TariffButtonView
import marlon.mobilefor_4411.R

/** View binding of res/layout/activity_tariff_detail.xml. */
class ActivityTariffDetailBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tariffDescription: TextView,
    @JvmField val recycler: RecyclerView,
    @JvmField val btnAvailableLocationUrl: TariffButtonView,
    @JvmField val btnAvailableLocationFaq: Button,
    @JvmField val btnWebsite: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTariffDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTariffDetailBinding {
            // Inflated detached so bind gets the layout's own root. The root is added to the
            // parent afterwards only when asked and when a parent exists.
            val root = inflater.inflate(R.layout.activity_tariff_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityTariffDetailBinding {
            // Each T is inferred from the constructor parameter it fills. The first missing id in
            // argument order stops the remaining lookups.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ActivityTariffDetailBinding(
                rootView as LinearLayout,
                find(R.id.tariffDescription),
                find(R.id.recycler),
                find(R.id.btnAvailableLocationUrl),
                find(R.id.btnAvailableLocationFaq),
                find(R.id.btnWebsite),
            )
        }
    }
}

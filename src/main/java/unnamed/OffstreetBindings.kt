/*
 * Binds the views of the offstreet hub layout, and of the search sheet, garage detail and plate
 * list layouts, to typed fields. A binding fails fast when a required view id is absent. Each bind
 * casts the given root to its layout's root type and looks up every other view by id through req.
 * OffstreetBinding passes the roots of its two included sheets to the sheets' own bind methods, so
 * the whole tree binds in one call. The inflate methods inflate without attaching, then add the
 * root to the parent only when asked.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import marlon.mobilefor_4411.R

// View bindings of the offstreet hub (OffstreetFragment), its sheets and pages.

private fun <T : View> View.req(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/** View binding of res/layout/offstreet.xml; the sheets are includes. */
class OffstreetBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val tabLayout: TabLayout,
    @JvmField val pager: ViewPager2,
    @JvmField val composeView: ComposeView,
    @JvmField val searchSheet: OffstreetSearchSheetBinding,
    @JvmField val infoSheet: AnprBottomSheetBinding,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * Inflating with attachToRoot false still lets the parent supply layout params. When
         * attachToParent is true but parent is null, the root is simply not added to anything.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OffstreetBinding {
            val root = inflater.inflate(R.layout.offstreet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Throws ClassCastException when root is not a CoordinatorLayout, and NullPointerException
         * naming the first missing id. The search_sheet and info_sheet ids must sit on the roots
         * of the included sheets, because the views found under those ids become the sheets'
         * roots.
         */
        @JvmStatic
        fun bind(root: View) = OffstreetBinding(
            root as CoordinatorLayout, root.req(R.id.tab_layout), root.req(R.id.pager), root.req(R.id.compose_view),
            OffstreetSearchSheetBinding.bind(root.req(R.id.search_sheet)), AnprBottomSheetBinding.bind(root.req(R.id.info_sheet)),
        )
    }
}

/** View binding of res/layout/offstreet_search_sheet.xml: the garage list with its search field. */
class OffstreetSearchSheetBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val bottomSheet: LinearLayout,
    @JvmField val toggle: View,
    @JvmField val chevron: LottieAnimationView,
    @JvmField val searchView: LinearLayout,
    @JvmField val searchInput: EditText,
    @JvmField val garageSettings: Button,
    @JvmField val nestedScrollView: NestedScrollView,
    @JvmField val garageList: RecyclerView,
    @JvmField val emptyView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val refreshTextView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The root is passed twice, so bottomSheet is the root LinearLayout itself.
         * ViewBindings.findChildViewById searches only the root's children and their descendants,
         * so it could never return the root by id.
         */
        @JvmStatic
        fun bind(root: View) = OffstreetSearchSheetBinding(
            root as LinearLayout, root, root.req(R.id.toggle), root.req(R.id.chevron), root.req(R.id.search_view),
            root.req(R.id.search_input), root.req(R.id.garage_settings), root.req(R.id.nested_scroll_view),
            root.req(R.id.garage_list), root.req(R.id.empty_view), root.req(R.id.title), root.req(R.id.description),
            root.req(R.id.refresh_text_view),
        )
    }
}

/** View binding of res/layout/garage_detail_sheet.xml: a garage's floors, address and settings. */
class GarageDetailSheetBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val bottomSheet: LinearLayout,
    @JvmField val floorNameTextView: TextView,
    @JvmField val addressTextView: TextView,
    @JvmField val distanceTextView: TextView,
    @JvmField val openingHoursTextView: TextView,
    @JvmField val viewPager: ViewPager2,
    @JvmField val pageIndicator: PageIndicatorView,
    @JvmField val garageSettings: LinearLayout,
    @JvmField val tvGarageSettingsTitle: TextView,
    @JvmField val tvGarageToggleLabel: TextView,
    @JvmField val swGarageSettings: SwitchCompat,
    @JvmField val btnSetupThisGarage: Button,
    @JvmField val btnGarageSettings: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * As in the search sheet, bottomSheet is the root view itself, not a child found by id.
         */
        @JvmStatic
        fun bind(root: View) = GarageDetailSheetBinding(
            root as LinearLayout, root, root.req(R.id.floor_name_text_view), root.req(R.id.address_text_view),
            root.req(R.id.distance_text_view), root.req(R.id.opening_hours_text_view), root.req(R.id.view_pager),
            root.req(R.id.page_indicator), root.req(R.id.garage_settings), root.req(R.id.tv_garage_settings_title),
            root.req(R.id.tv_garage_toggle_label), root.req(R.id.sw_garage_settings), root.req(R.id.btn_setup_this_garage),
            root.req(R.id.btn_garage_settings),
        )
    }
}

/** View binding of res/layout/plate_list.xml: the ANPR page's plates. */
class PlateListBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val plateList: RecyclerView,
    @JvmField val emptyView: TextView,
    @JvmField val backButton: Button,
    @JvmField val closeButton: Button,
    @JvmField val addPlateButton: Button,
) : ViewBinding {
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        /**
         * Same inflate-then-optionally-add order as the hub binding; a null parent with
         * attachToParent true adds nothing.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlateListBinding {
            val root = inflater.inflate(R.layout.plate_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * swipeRefreshLayout and the binding's root are the same view.
         */
        @JvmStatic
        fun bind(root: View) = PlateListBinding(
            root as SwipeRefreshLayout, root, root.req(R.id.plate_list), root.req(R.id.empty_view),
            root.req(R.id.back_button), root.req(R.id.close_button), root.req(R.id.add_plate_button),
        )
    }
}

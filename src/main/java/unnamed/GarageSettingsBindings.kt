/*
 * Gathers the typed view holders for the garage settings screens and their rows. Each class
 * follows one path: inflate calls inflateInto to build the layout, then bind casts the root and
 * looks up every child with required. A layout lacking any id therefore fails at bind with a
 * NullPointerException naming it. The three screen bindings have a pull-to-refresh root that they
 * also expose as swipeRefreshLayout, the same object as the root. The classes share no state, so
 * each inflate gives a separate set of views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.checkbox.MaterialCheckBox
import com.landeto.mf4411.custom_view.ButtonContainerWithCheckmarkAnimationView
import com.landeto.mf4411.custom_view.LicensePlateView
import marlon.mobilefor_4411.R

// View bindings of the garage settings screens (GarageSettingsActivity) and their rows.

private fun <T : View> View.required(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Inflates with parent only for its layout params and adds the view itself when asked. With a null
 * parent the view stays detached even if attachToParent is true, and the view is returned either
 * way.
 */
private fun LayoutInflater.inflateInto(layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflate(layout, parent, false).also { if (attachToParent) parent?.addView(it) }

/** View binding of res/layout/fragment_license_plate_picker.xml. */
class FragmentLicensePlatePickerBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val fakeButtonContainer: FrameLayout,
    @JvmField val saveButton: Button,
) : ViewBinding {
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        /**
         * Same parameters as LayoutInflater's three-argument form; the binding's root is the
         * inflated view whether or not it was attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflateInto(R.layout.fragment_license_plate_picker, parent, attachToParent))

        /**
         * The root is cast and passed twice, as rootView and swipeRefreshLayout. The list,
         * fakeButtonContainer and the save button are children found by required.
         */
        @JvmStatic
        fun bind(root: View) = FragmentLicensePlatePickerBinding(
            root as SwipeRefreshLayout, root, root.required(R.id.recycler_view),
            root.required(R.id.fake_button_container), root.required(R.id.save_button),
        )
    }
}

/** View binding of res/layout/garage_settings_all_garages.xml. */
class GarageSettingsAllGaragesBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val licensePlateView: LicensePlateView,
    @JvmField val container: LinearLayout,
    @JvmField val saveButton: ButtonContainerWithCheckmarkAnimationView,
) : ViewBinding {
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflateInto(R.layout.garage_settings_all_garages, parent, attachToParent))

        /**
         * Same shape as the picker, with the root doubling as swipeRefreshLayout. Here saveButton
         * is a ButtonContainerWithCheckmarkAnimationView rather than a plain Button.
         */
        @JvmStatic
        fun bind(root: View) = GarageSettingsAllGaragesBinding(
            root as SwipeRefreshLayout, root, root.required(R.id.license_plate_view),
            root.required(R.id.container), root.required(R.id.save_button),
        )
    }
}

/** View binding of res/layout/garage_settings_single_garage.xml. */
class GarageSettingsSingleGarageBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val buttonContainer: ButtonContainerWithCheckmarkAnimationView,
) : ViewBinding {
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflateInto(R.layout.garage_settings_single_garage, parent, attachToParent))

        /**
         * Only two children are looked up. buttonContainer is the same custom view type as
         * saveButton on the all-garages screen.
         */
        @JvmStatic
        fun bind(root: View) = GarageSettingsSingleGarageBinding(
            root as SwipeRefreshLayout, root, root.required(R.id.recycler_view), root.required(R.id.button_container),
        )
    }
}

/** View binding of res/layout/collapsable_provider_with_garages.xml. */
class CollapsableProviderWithGaragesBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val headerLayout: LinearLayout,
    @JvmField val providerNameTv: TextView,
    @JvmField val statusLayout: FrameLayout,
    @JvmField val statusTv: TextView,
    @JvmField val expandableLayout: FrameLayout,
    @JvmField val containerLayout: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflateInto(R.layout.collapsable_provider_with_garages, parent, attachToParent))

        /**
         * The root is not repeated here. The header, the status frame with its text, and the
         * expandable frame holding containerLayout are all children found by id, each one
         * required.
         */
        @JvmStatic
        fun bind(root: View) = CollapsableProviderWithGaragesBinding(
            root as LinearLayout, root.required(R.id.header_layout), root.required(R.id.provider_name_tv),
            root.required(R.id.status_layout), root.required(R.id.status_tv), root.required(R.id.expandable_layout),
            root.required(R.id.container_layout),
        )
    }
}

/** View binding of res/layout/garages_settings_row.xml. */
class GaragesSettingsRowBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val checkBox: MaterialCheckBox,
    @JvmField val cityIconIv: ImageView,
    @JvmField val garageIconIv: ImageView,
    @JvmField val nameTv: TextView,
    @JvmField val garagesContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflateInto(R.layout.garages_settings_row, parent, attachToParent))

        /**
         * Binds a checkbox, two icon views, the name text and garagesContainer, a nested
         * LinearLayout; all five must exist under the root.
         */
        @JvmStatic
        fun bind(root: View) = GaragesSettingsRowBinding(
            root as LinearLayout, root.required(R.id.check_box), root.required(R.id.city_icon_iv),
            root.required(R.id.garage_icon_iv), root.required(R.id.name_tv), root.required(R.id.garages_container),
        )
    }
}

/** View binding of res/layout/license_plate_item.xml. */
class LicensePlateItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val tvLicensePlate: TextView,
    @JvmField val tvLicensePlateName: TextView,
    @JvmField val swGarage: SwitchCompat,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflateInto(R.layout.license_plate_item, parent, attachToParent))

        /**
         * This is the row that GarageSettingsAdapter inflates. sw_garage is required even though
         * the adapter sets it visible on every bind.
         */
        @JvmStatic
        fun bind(root: View) = LicensePlateItemBinding(
            root as LinearLayout, root.required(R.id.tv_license_plate), root.required(R.id.tv_license_plate_name),
            root.required(R.id.sw_garage),
        )
    }
}

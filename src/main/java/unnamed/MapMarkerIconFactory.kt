/*
 * Turns marker state into Google Maps BitmapDescriptor icons for ANPR pins, charging-speed markers
 * and park-and-ride markers. Each builder picks drawables from its arguments and places them in a
 * CustomMapMarkerView. It sets that view as the content of an IconGenerator with the background
 * cleared, then converts the rendered bitmap into a descriptor. On API 27 and below, the
 * park-and-ride builder loads drawable resources directly instead. The builders share no state, so
 * the order of calls does not matter.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.landeto.mf4411.custom_view.CustomMapMarkerView
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.ui.IconGenerator
import marlon.mobilefor_4411.R

/**
 * Each builder creates a new IconGenerator on every call and nothing is cached here, so repeated calls
 * render a new bitmap each time.
 */
object MapMarkerIconFactory {
    /**
     * Returns the object itself, giving callers an accessor-style route to the singleton without
     * adding any state.
     */
    val instance: MapMarkerIconFactory get() = this

    /**
     * The when is an expression over an enum, so it must cover every SettingsState. A new enum
     * constant therefore fails to compile until it gets a branch here. The selected pin drawable
     * is the same for all three states.
     */
    fun createAnprPinIcon(
        context: Context,
        settingsState: AnprGarageDB.SettingsState,
    ): BitmapDescriptor =
        IconGenerator(
            context,
        ).apply {
            // Clearing the background removes IconGenerator's default frame, so the bitmap holds
            // only the marker view.
            setBackground(
                null,
            )
            setContentView(
                CustomMapMarkerView(
                    context,
                    when (settingsState) {
                        AnprGarageDB.SettingsState.ENABLED -> {
                            R.drawable.ic_anpr_pin_enabled
                        }

                        AnprGarageDB.SettingsState.PARTIAL -> {
                            R.drawable.ic_anpr_pin_partially_disabled
                        }

                        AnprGarageDB.SettingsState.DISABLED -> {
                            R.drawable.ic_anpr_pin_disabled
                        }
                    },
                    R.drawable.ic_anpr_pin_selected,
                ),
            )
        }.let {
            // makeIcon renders the content view at this point, so the descriptor captures the view
            // exactly as configured above.
            BitmapDescriptorFactory.fromBitmap(
                it.makeIcon(),
            )
        }

    /**
     * Availability is checked before speed. For example, isAvailable=false with ULTRA_FAST still
     * yields the unavailable marker, and any speed outside NORMAL, FAST and ULTRA_FAST falls back
     * to it too.
     */
    fun createChargingSpeedIcon(
        context: Context,
        chargingSpeed: ChargingSpeed,
        isAvailable: Boolean,
    ): BitmapDescriptor {
        val iconGenerator =
            IconGenerator(
                context,
            ).apply {
                setBackground(
                    null,
                )
                // Every branch passes the same drawable for both drawable arguments of
                // CustomMapMarkerView.
                setContentView(
                    if (!isAvailable) {
                        CustomMapMarkerView(
                            context,
                            R.drawable.marker_charging_speed_unavailable,
                            R.drawable.marker_charging_speed_unavailable,
                        )
                    } else if (chargingSpeed == ChargingSpeed.NORMAL) {
                        CustomMapMarkerView(
                            context,
                            R.drawable.marker_charging_speed_normal,
                            R.drawable.marker_charging_speed_normal,
                        )
                    } else if (chargingSpeed == ChargingSpeed.FAST) {
                        CustomMapMarkerView(
                            context,
                            R.drawable.marker_charging_speed_fast,
                            R.drawable.marker_charging_speed_fast,
                        )
                    } else if (chargingSpeed == ChargingSpeed.ULTRA_FAST) {
                        CustomMapMarkerView(
                            context,
                            R.drawable.marker_charging_speed_ultrafast,
                            R.drawable.marker_charging_speed_ultrafast,
                        )
                    } else {
                        CustomMapMarkerView(
                            context,
                            R.drawable.marker_charging_speed_unavailable,
                            R.drawable.marker_charging_speed_unavailable,
                        )
                    },
                )
            }
        // The generator is used only for this single render and is not kept.
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }

    /**
     * The icon for the same arguments depends on the platform version. For example,
     * isParkAndRide=true and state=true give the static check drawable on API 27, but a rendered
     * view carrying the text on API 28.
     */
    fun createParkAndRideIcon(
        context: Context,
        text: String,
        state: Boolean,
        isParkAndRide: Boolean,
    ): BitmapDescriptor =
        // Up to API 27 static resources are used instead of rendering the marker view.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // On this static path a marker that is not park-and-ride ignores state (selected), and
            // the text (b2c code) is never used.
            if (isParkAndRide) {
                BitmapDescriptorFactory.fromResource(
                    if (state) {
                        // A selected park-and-ride marker uses the check variant, and an
                        // unselected one uses the plain variant.
                        R.drawable.ic_puntos_verdes_check
                    } else {
                        R.drawable.ic_puntos_verdes
                    },
                )
            } else {
                BitmapDescriptorFactory.fromResource(
                    R.drawable.ic_parking_ic_map_b2b_non_suscribed,
                )
            }
        } else {
            // From API 28 the marker view is rendered, so the text (b2c code) and the selection
            // state reach the view.
            IconGenerator(
                context,
            ).apply {
                setBackground(
                    null,
                )
                setContentView(
                    if (isParkAndRide) {
                        // This is the same drawable pair as the static path, plain first and check
                        // second. Here state reaches the view through setIconSelected instead of
                        // choosing a resource.
                        CustomMapMarkerView(
                            context,
                            R.drawable.ic_puntos_verdes,
                            R.drawable.ic_puntos_verdes_check,
                        ).apply {
                            // These setters run inside apply, before setContentView receives the
                            // view, so makeIcon renders the configured text and selection.
                            setB2Ccode(text)
                            setIconSelected(state)
                        }
                    } else {
                        // Built without drawable arguments, but the text and the selection state
                        // are applied the same way as in the park-and-ride branch.
                        CustomMapMarkerView(
                            context,
                        ).apply {
                            setB2Ccode(text)
                            setIconSelected(state)
                        }
                    },
                )
            }.let {
                // As with the other builders, the bitmap is rendered once and wrapped in a
                // descriptor.
                BitmapDescriptorFactory.fromBitmap(
                    it.makeIcon(),
                )
            }
        }
}

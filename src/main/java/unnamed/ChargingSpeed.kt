/*
 * Each constant pairs a title string, a range string and a marker drawable. As a FilterItem, its
 * icon is the marker, its title is the class name and its label is the range text.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import marlon.mobilefor_4411.R

/**
 * The speed class of a charging point, from which its map marker is chosen; also a tile of the
 * charging filter sheet.
 */
enum class ChargingSpeed(
    @StringRes private val titleRes: Int,
    @StringRes private val rangeRes: Int,
    @DrawableRes private val drawableRes: Int,
) : FilterItem {
    /**
     * Constants run from slowest to fastest, so ordinal and values() follow that order.
     */
    NORMAL(R.string.charging_filters_sheet_speed_normal, R.string.charging_filters_sheet_speed_normal_range, R.drawable.marker_charging_speed_normal),
    FAST(R.string.charging_filters_sheet_speed_fast, R.string.charging_filters_sheet_speed_fast_range, R.drawable.marker_charging_speed_fast),
    ULTRA_FAST(R.string.charging_filters_sheet_speed_ultrafast, R.string.charging_filters_sheet_speed_ultrafast_range, R.drawable.marker_charging_speed_ultrafast);

    /**
     * ContextCompat returns the drawable for the given context's theme and density, or null when
     * it cannot be resolved.
     */
    fun getDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    /** The name of the speed class ("Fast"). */
    fun label(context: Context): String = context.getString(titleRes)

    /**
     * The filter tile reuses the map marker drawable as its icon.
     */
    override fun getIcon(context: Context): Drawable? = getDrawable(context)

    override fun getTitle(context: Context): String = label(context)

    /**
     * Not the same as label(), which returns the title; this returns the range string.
     */
    override fun getLabel(context: Context): String = context.getString(rangeRes)
}

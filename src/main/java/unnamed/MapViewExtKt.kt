/*
 * Adjusts the map's own controls by finding them through their view tags, and adds one filter
 * button under a tag of its own so it can be found again. When a tagged view or the expected
 * layout parameter type is absent, each function returns without changing anything.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.android.gms.maps.MapView
import com.landeto.mf4411.custom_view.map_view.MapButtonView

/** Tag of the button that addFilterButton puts on the map. */
private const val MAP_BUTTON_TAG = "map_button"

/** Moves the Google logo to the right edge of the map, 16 dp from its edges. */
fun MapView.moveAttributionToTheRightXAndAddPadding(context: Context) {
    val watermark = findViewWithTag<View>("GoogleWatermark") ?: return
    (watermark.layoutParams as? RelativeLayout.LayoutParams)?.let { params ->
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
        params.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        val padding = DpConverter.dpToPx(16)
        params.setMargins(padding, padding, padding, padding)
        // Setting the parameters again makes the view lay itself out with the new rules.
        watermark.layoutParams = params
    }
}

/** Moves the my-location button down below the map's own button row. */
fun MapView.changeMyLocationButtonTopPadding() {
    val button = findViewWithTag<View>("GoogleMapMyLocationButton") ?: return
    (button.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.topMargin = DpConverter.dpToPx(72)
        // The changed parameters take effect only once they are set back on the button.
        button.layoutParams = params
    }
}

/** Puts the round filter button at the top right of the map, once. */
fun MapView.addFilterButton(filterButtonClickListener: View.OnClickListener?) {
    if (findButton() != null) return
    val margin = DpConverter.dpToPx(16)
    val button = MapButtonView(context).apply {
        // findButton and the early return both look up this tag.
        tag = MAP_BUTTON_TAG
        setOnClickListener(filterButtonClickListener)
    }
    // The parameters are FrameLayout ones, matching the MapView parent. TOP or END puts the button
    // top right in left-to-right layouts and top left in right-to-left ones.
    addView(
        button,
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.END
        ).apply { setMargins(margin, margin, margin, margin) }
    )
}

/** The button addFilterButton added, or null. */
fun MapView.findButton(): MapButtonView? = findViewWithTag(MAP_BUTTON_TAG)

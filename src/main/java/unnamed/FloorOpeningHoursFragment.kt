/*
 * Lists the opening hours of one garage floor as text rows built in code; the floor comes in
 * through setFloor and is read once, in onCreateView.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landeto.mf4411.domain.garage.GarageFloor

/** A page of the garage detail sheet: the opening hours of one floor, a line per group of days. */
class FloorOpeningHoursFragment : Fragment() {

    private var floor: GarageFloor? = null

    /**
     * Call this before the view is created; rows are built only in onCreateView, so a later call
     * does not change a view already shown.
     */
    fun setFloor(floor: GarageFloor) {
        this.floor = floor
    }

    fun getFloor(): GarageFloor? = floor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // No floor, or null from getDisplayOpeningHours, leaves the list empty. Each row joins
            // days and hours with two spaces, so days Mon-Fri and hours 8-18 show as Mon-Fri
            // 8-18.
            floor?.getDisplayOpeningHours(inflater.context)?.forEach { hours ->
                addView(TextView(inflater.context).apply { text = "${hours.days}  ${hours.hours}" })
            }
        }
}

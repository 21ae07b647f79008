package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.landeto.mf4411.domain.garage.GarageFloor

/**
 * A page of the garage detail sheet: the opening hours of one floor, a line per group of days. The
 * floor is kept in the arguments, so a page that the system recreates shows it again.
 */
class FloorOpeningHoursFragment : Fragment() {

    fun setFloor(floor: GarageFloor) {
        arguments = bundleOf("floor" to floor)
    }

    fun getFloor(): GarageFloor? = arguments?.let { BundleCompat.getParcelable(it, "floor", GarageFloor::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            getFloor()?.getDisplayOpeningHours(inflater.context)?.forEach { hours ->
                addView(TextView(inflater.context).apply { text = "${hours.days}  ${hours.hours}" })
            }
        }
}

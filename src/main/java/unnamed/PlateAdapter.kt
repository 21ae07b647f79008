/*
 * Keeps its own copy of the plates, one row per plate, and reports taps to the listener. Each full
 * replace redraws every row.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.LicensePlate

/** The plates of the offstreet hub's ANPR page: number and name; a tap goes to the listener. */
class PlateAdapter(context: Context, private val listener: Listener) : RecyclerView.Adapter<PlateAdapter.ViewHolder>() {

    interface Listener {
        fun onLicensePlateClick(licensePlate: LicensePlate)
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Owned by the adapter; changing the caller's list later doesn't change the rows.
     */
    private val plates = ArrayList<LicensePlate>()

    /**
     * Clears and copies, so an empty input leaves the adapter empty.
     */
    fun replaceLicensePlates(licensePlates: List<LicensePlate>) {
        plates.clear()
        plates.addAll(licensePlates)
        // The whole list is redrawn, with no per-item animation.
        notifyDataSetChanged()
    }

    /**
     * Callers can use this to decide whether to show an empty state.
     */
    fun isEmpty(): Boolean = plates.isEmpty()

    override fun getItemCount(): Int = plates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LicensePlateItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plate = plates[position]
        holder.binding.tvLicensePlate.text = plate.number
        holder.binding.tvLicensePlateName.text = plate.name
        // The listener receives the plate bound here; a recycled view gets a new listener on its
        // next bind.
        holder.binding.root.setOnClickListener { listener.onLicensePlateClick(plate) }
    }

    class ViewHolder(val binding: LicensePlateItemBinding) : RecyclerView.ViewHolder(binding.root)
}

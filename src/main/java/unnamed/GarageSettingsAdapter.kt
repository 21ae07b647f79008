/*
 * Shows plates in LicensePlateItemBinding rows, each with a switch that writes straight back into
 * its plate object. The list held here is therefore also the edited state a caller reads back from
 * plates.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.PhoneLicensePlate

/** The plates of one garage's settings, each with a switch for the garage (its isEnabledForGarage). */
class GarageSettingsAdapter(context: Context) : RecyclerView.Adapter<GarageSettingsAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    var plates: List<PhoneLicensePlate> = emptyList()
        private set

    fun setPlates(plates: List<PhoneLicensePlate>) {
        // The whole list is redrawn. The list object is kept, not copied, so the switches' edits
        // land in the plates the caller passed in.
        this.plates = plates
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = plates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LicensePlateItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plate = plates[position]
        holder.binding.tvLicensePlate.text = plate.vehicle.licensePlate
        holder.binding.tvLicensePlateName.text = plate.name
        holder.binding.swGarage.visibility = View.VISIBLE
        // The listener is cleared before isChecked is set. A recycled row still holds the previous
        // plate's listener, which would otherwise write this plate's state into that plate.
        holder.binding.swGarage.setOnCheckedChangeListener(null)
        holder.binding.swGarage.isChecked = plate.isEnabledForGarage
        holder.binding.swGarage.setOnCheckedChangeListener { _, checked -> plate.isEnabledForGarage = checked }
    }

    class ViewHolder(val binding: LicensePlateItemBinding) : RecyclerView.ViewHolder(binding.root)
}

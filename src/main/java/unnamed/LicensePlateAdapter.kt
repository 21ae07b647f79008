/*
 * Lists license plates in a RecyclerView, each row showing the plate and its name. The adapter
 * keeps its own list, replaced whole by replaceLicensePlates, and hands the listener to every view
 * holder so a tap reports that row's plate.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.PhoneLicensePlate

class LicensePlateAdapter(private val context: Context,
                          private val onClickListener: Listener) :
  RecyclerView.Adapter<LicensePlateItemViewHolder>() {

  /**
   * Callers' lists are copied in, so later changes to them don't show until replaced again.
   */
  private val licensePlates: MutableList<PhoneLicensePlate> = ArrayList<PhoneLicensePlate>()
  private val inflater: LayoutInflater = LayoutInflater.from(context)


  fun isEmpty(): Boolean {
    return licensePlates.isEmpty()
  }

  override fun onBindViewHolder(holder: LicensePlateItemViewHolder, position: Int) {
    holder.bind(licensePlates[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicensePlateItemViewHolder {
    val binding = LicensePlateItemBinding.inflate(inflater, parent, false)
    return LicensePlateItemViewHolder(binding, onClickListener)
  }

  fun replaceLicensePlates(licensePlates: List<PhoneLicensePlate>) {
    this.licensePlates.clear()
    this.licensePlates.addAll(licensePlates)
    // Redraws every row, since old and new lists aren't compared.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return licensePlates.size
  }

  interface Listener {

    fun onLicensePlateSelected(licensePlate: PhoneLicensePlate)
  }
}

/** A plate row of the garage settings picker: the plate and its name; a tap picks it. */
class LicensePlateItemViewHolder(private val binding: LicensePlateItemBinding, private val listener: LicensePlateAdapter.Listener) :
  RecyclerView.ViewHolder(binding.root) {

  fun bind(licensePlate: PhoneLicensePlate) {
    binding.tvLicensePlate.text = licensePlate.vehicle.licensePlate
    binding.tvLicensePlateName.text = licensePlate.name
    // Set again on each bind, so a recycled row reports its current plate.
    binding.root.setOnClickListener { listener.onLicensePlateSelected(licensePlate) }
  }
}


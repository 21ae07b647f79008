package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.LicensePlate

class LicensePlateAdapter(private val context: Context,
                          private val onClickListener: LicensePlateClickListener) :
  RecyclerView.Adapter<LicensePlateViewHolder>() {

  private val licensePlates: MutableList<LicensePlate> = ArrayList<LicensePlate>()
  private val inflater: LayoutInflater = LayoutInflater.from(context)


  fun isEmpty(): Boolean {
    return licensePlates.isEmpty()
  }

  /**
   * position indexes directly into the list, so it must be below getItemCount.
   */
  override fun onBindViewHolder(holder: LicensePlateViewHolder, position: Int) {
    holder.bind(licensePlates[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicensePlateViewHolder {
    // attachToParent is false because RecyclerView attaches item views itself.
    val binding = LicensePlateItemBinding.inflate(inflater, parent, false)
    return LicensePlateItemViewHolder(binding, onClickListener)
  }

  /**
   * Copies the elements, so later changes to the passed list do not show until the next call;
   * every row is then redrawn.
   */
  fun replaceLicensePlates(licensePlates: MutableList<LicensePlate>) {
    this.licensePlates.clear()
    this.licensePlates.addAll(licensePlates)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return licensePlates.size
  }

  interface LicensePlateClickListener {

    fun onLicensePlateClick(licensePlate: LicensePlate)
  }
}

/*
 * Renders a mixed list of Adapterable items with the platform list item layouts: charging
 * locations get the two-line layout, while headers and the toggle row get the one-line layout.
 * setChargingItems replaces the whole list, and taps on a location or on the toggle go to the
 * listener.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.features.core.charging.domain.ChargingLocation
import marlon.mobilefor_4411.R

/** The list of charging points at a location: headers, charging points and the show all/less row. */
class ChargingAdapter(
    context: Context,
    private val listener: ChargingAdapterListener,
) : RecyclerView.Adapter<ChargingAdapter.ItemHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val items = arrayListOf<Adapterable>()

    /**
     * text1 exists in both layouts, so the assertion holds; text2 is null for the one-line layout.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text1: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val text2: TextView? = view.findViewById<TextView>(android.R.id.text2)
    }

    /**
     * Items are not compared; the whole list redraws on every call.
     */
    fun setChargingItems(chargingItems: List<Adapterable>) {
        items.clear()
        items.addAll(chargingItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Type 1 is a charging location and type 0 is everything else; onCreateViewHolder picks the
     * layout from this value.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is ChargingLocation) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder = ItemHolder(
        inflater.inflate(
            if (viewType == 1) android.R.layout.simple_list_item_2 else android.R.layout.simple_list_item_1,
            parent,
            false,
        ),
    )

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Recycled holders keep their old listener, so it is cleared first; header rows therefore
        // stay untappable.
        holder.itemView.setOnClickListener(null)
        when (val item = items[position]) {
            is HeaderAdapterable -> holder.text1.text = item.title
            is ToggleItem -> {
                // The toggle's expand flag picks the text and is passed unchanged to the listener.
                // For example, expand true shows the show-all text, and a tap reports true.
                holder.text1.setText(if (item.expand) R.string.charging_show_all else R.string.charging_show_less)
                holder.itemView.setOnClickListener { listener.onExpandedChanged(item.expand) }
            }
            is ChargingLocation -> {
                holder.text1.text = item.adres
                holder.text2?.text = item.city
                holder.itemView.setOnClickListener { listener.onChargingLocationSelected(item) }
            }
        }
    }
}

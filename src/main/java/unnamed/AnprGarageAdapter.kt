/*
 * Shows a mixed list of headers, cities and garages with a single row layout, telling items apart
 * by class at bind time. Headers and cities show a bold title, and only cities and garages react
 * to taps, through the GarageListener. A garage row adds a subtitle that joins its distance with a
 * label for its settings state.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.garage.AnprGarageDB
import com.landeto.mf4411.domain.garage.City
import marlon.mobilefor_4411.R

/** A tap on a garage or a city of the garage list. */
interface GarageListener {
    fun onGarageClick(anprGarageDB: AnprGarageDB?)
    fun onCityClick(city: City?)
}

/**
 * The garage list of the offstreet hub's search sheet: section dividers, cities and garages (with
 * their distance and whether the phone's plates may enter them).
 */
class AnprGarageAdapter(
    context: Context,
    private val listener: GarageListener,
) : RecyclerView.Adapter<AnprGarageAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var items: List<Adapterable> = emptyList()

    /**
     * Null entries are dropped, so positions refer to the filtered list. Every submit rebinds all
     * rows through notifyDataSetChanged.
     */
    fun submitList(list: List<Adapterable?>) {
        items = list.filterNotNull()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.item_anpr_garage, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Rows are recycled across item kinds, so the click listener, subtitle visibility and
        // typeface are reset first. Without this, a header could keep a garage's listener or
        // subtitle from an earlier bind.
        holder.itemView.setOnClickListener(null)
        holder.subtitle.visibility = View.GONE
        holder.title.setTypeface(null, Typeface.NORMAL)
        when (val item = items[position]) {
            is HeaderAdapterable -> {
                holder.title.text = item.getText()
                holder.title.setTypeface(null, Typeface.BOLD)
            }
            is City -> {
                holder.title.text = item.name
                holder.title.setTypeface(null, Typeface.BOLD)
                holder.itemView.setOnClickListener { listener.onCityClick(item) }
            }
            is AnprGarageDB -> {
                holder.title.text = item.commercialName
                // The when covers every SettingsState value, and each maps to its own toggle-label
                // string.
                val state = when (item.settingsState) {
                    AnprGarageDB.SettingsState.ENABLED -> R.string.anpr_garage_info_garage_toggle_label_enabled
                    AnprGarageDB.SettingsState.PARTIAL -> R.string.anpr_garage_info_garage_toggle_label_partially_disabled
                    AnprGarageDB.SettingsState.DISABLED -> R.string.anpr_garage_info_garage_toggle_label_disabled
                }
                // Empty parts are dropped before joining. For example, distance D and label L give
                // "D  ·  L", while an empty distance leaves only L.
                holder.subtitle.text = listOf(item.getDisplayDistance(context), context.getString(state))
                    .filter { it.isNotEmpty() }.joinToString("  ·  ")
                holder.subtitle.visibility = View.VISIBLE
                holder.itemView.setOnClickListener { listener.onGarageClick(item) }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * requireViewById throws when the row layout lacks the id, so a layout mismatch shows up
         * as soon as a holder is created.
         */
        val title: TextView = itemView.requireViewById(R.id.title)
        /**
         * The subtitle is the row's description view.
         */
        val subtitle: TextView = itemView.requireViewById(R.id.description)
    }
}

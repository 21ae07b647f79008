/*
 * RecyclerView adapter for plates. setItems replaces the adapter's own copy of the list and
 * redraws every row. Each bind fills the number and name and wires two click handlers. A row tap
 * always calls onLicensePlateEdit. The icon is shown only when selectionMode is 1 and calls
 * onLicensePlateSelected.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.LicensePlate
import marlon.mobilefor_4411.R

/**
 * Rows of the vehicles list. A tap on a row is an edit in the default mode (0) and a pick in the
 * selection mode (1); there the edit icon opens the editor.
 */
class LicensePlateListAdapter(
    context: Context,
    private val listener: LicensePlateListView,
    private val customerType: String,
    private val selectionMode: Int,
) : RecyclerView.Adapter<LicensePlateListAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val items = ArrayList<LicensePlate>()

    /**
     * The plates are copied into items, so later changes to the caller's list do not show until
     * the next call. Passing null clears the list.
     */
    fun setItems(licensePlates: List<LicensePlate>?) {
        items.clear()
        licensePlates?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_license_plate, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val licensePlate = items[position]
        holder.number.text = licensePlate.number
        holder.name.text = licensePlate.name
        holder.name.visibility = if (licensePlate.name.isNullOrBlank()) View.GONE else View.VISIBLE
        // customerType is fixed for the adapter, so every row, recycled or not, gets the same
        // colour and no reset is needed.
        if (customerType == "pro") {
            holder.number.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.text_pro))
        }
        // Handlers are set on every bind, so a recycled row reports its new plate.
        holder.itemView.setOnClickListener { listener.onLicensePlateEdit(licensePlate) }
        holder.edit.visibility = if (selectionMode == 1) View.VISIBLE else View.GONE
        holder.edit.setOnClickListener { listener.onLicensePlateSelected(licensePlate) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView = itemView.requireViewById(R.id.tv_license_plate)
        val name: TextView = itemView.requireViewById(R.id.tv_license_plate_name)
        val edit: ImageView = itemView.requireViewById(R.id.iv_edit)
    }
}

/*
 * Keeps its own copy of the items, so later changes to the list passed to setData do not reach the
 * adapter.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter over a plain list: setData replaces the list and redraws it. */
abstract class DataListAdapter<T, VH : DataListAdapter.DataViewHolder<T>>(
    context: Context
) : RecyclerView.Adapter<VH>() {

    val items = ArrayList<T>()

    fun setData(data: List<T>?) {
        items.clear()
        // A null list just empties the adapter.
        data?.let { items.addAll(it) }
        // Every visible row is rebound and no item animations run, since the adapter reports only
        // that the whole set changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    abstract class DataViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: T?)
    }
}

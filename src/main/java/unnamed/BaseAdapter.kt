/*
 * Keeps the items in a mutable list and binds each holder through the overridable one-argument
 * onBindViewHolder. Every row that is attached is reported to onViewAttachedWarning with the flag
 * false.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of [M] (the selectable lists): each holder binds the item of its
 * position. Subclasses may bind other rows themselves in onBindViewHolder(holder).
 */
abstract class BaseAdapter<M, VH : ViewHolder<M>>(context: Context) : RecyclerView.Adapter<VH>() {

    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(context)

    @JvmField
    val data: MutableList<M> = ArrayList()

    override fun getItemCount(): Int = data.size

    /**
     * The position argument is dropped; the item is looked up by the holder's
     * bindingAdapterPosition instead.
     */
    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder)

    @Suppress("UNCHECKED_CAST")
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as VH).bind(data[holder.bindingAdapterPosition])
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        onViewAttachedWarning(holder, false)
    }

    /** Called when a row is shown; [isHasWarning] tells whether the row is flagged. */
    open fun onViewAttachedWarning(holder: RecyclerView.ViewHolder, isHasWarning: Boolean) {}
}

/*
 * Base adapter that keeps its own copy of the items and leaves each row's display to its holder's
 * bind; subclasses supply onCreateViewHolder and can use inflater for it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a plain list: subclasses create the holders, each holder binds one
 * item. setItems replaces the whole list.
 */
abstract class SimpleRecyclerAdapter<T, VH : SimpleRecyclerAdapter.ItemViewHolder<T>>(context: Context) :
    RecyclerView.Adapter<VH>() {

    @JvmField
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    @JvmField
    protected val data: MutableList<T> = ArrayList()

    /**
     * Copies the items, so later changes to the caller's list stay unseen until the next call;
     * null leaves the list empty.
     */
    fun setItems(items: List<T>?) {
        data.clear()
        items?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(data[position])
    }

    abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(data: T)
    }
}

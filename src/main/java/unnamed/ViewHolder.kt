/*
 * Base row holder for a RecyclerView: bind(data) fills the row for one item and does nothing
 * unless overridden.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [BaseAdapter]: shows one item. */
abstract class ViewHolder<M>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: M) {}
}

/*
 * A single-method callback that a list row fires with its ViewHolder when clicked.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A row's click, reported with its holder so the adapter can map it back to its item.
 */
fun interface OnViewHolderClickListener {
    fun onViewHolderClick(holder: RecyclerView.ViewHolder)
}

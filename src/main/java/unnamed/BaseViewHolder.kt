/*
 * Keeps the view binding the holder was built from. The binding and the item view's context are
 * offered under several names that all return the same objects, and subclasses implement bind.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView holder over a view binding that draws one [Adapterable] item.
 */
abstract class BaseViewHolder<out VB : ViewBinding>(val viewBinding: VB) :
    RecyclerView.ViewHolder(viewBinding.root) {

    val binding: VB
        get() = viewBinding

    fun binding(): VB = viewBinding

    val context: Context
        get() = itemView.context

    fun context(): Context = context

    val viewContext: Context
        get() = context

    /** Draws [adapterable]; holders are reused, so every view the holder sets is set each time. */
    abstract fun bind(adapterable: Adapterable)
}

/*
 * Binds an item's header text into a subclass-supplied TextView; items that are not
 * HeaderAdapterable set the text to null.
 */
package unnamed

import android.widget.TextView
import androidx.viewbinding.ViewBinding

abstract class TextItemViewHolder<out VB : ViewBinding>(viewBinding: VB) :
    BaseViewHolder<VB>(viewBinding) {
    abstract fun getTextView(): TextView

    override fun bind(adapterable: Adapterable) {
        getTextView().text = (adapterable as? HeaderAdapterable)?.getText()
    }
}

/*
 * Shows session-list rows that are not sessions. The title goes through TextItemViewHolder; a
 * subtitle is shown only when the item is a header that has one.
 */
package unnamed

import android.view.View
import android.widget.TextView

/**
 * A row of a session list that is not a session: a section header (its title and, for the days of
 * the history, the date), or an empty row for any other item.
 */
class PlaceholderViewHolder(viewBinding: PlaceholderItemBinding) :
    TextItemViewHolder<PlaceholderItemBinding>(viewBinding) {

    /**
     * Gives the base class the view it fills with the item's text.
     */
    override fun getTextView(): TextView = viewBinding.tvTitle

    override fun bind(adapterable: Adapterable) {
        // The base class fills the title first; this method then sets only the subtitle.
        super.bind(adapterable)
        // Items that are not headers, and headers without a subtitle, give null.
        val subtitle = (adapterable as? HeaderAdapterable)?.subtitle
        viewBinding.tvSubtitle.text = subtitle
        // A null subtitle hides the view completely, so a title-only row takes no extra height.
        viewBinding.tvSubtitle.visibility = if (subtitle == null) View.GONE else View.VISIBLE
    }
}

/*
 * A BaseSessionsAdapter that creates a header or a session card holder, inflating both with one
 * inflater taken from the given context.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The history list: a header for each day and a card for each session that ended on it.
 */
class HistorySessionsAdapter(
    context: Context,
    baseListener: BaseClickListener
) : BaseSessionsAdapter(baseListener) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Starts empty.
     */
    override val items = arrayListOf<Adapterable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        when (viewType) {
            // Every type except TYPE_HEADER becomes a session card, whose holder receives this
            // adapter.
            TYPE_HEADER -> PlaceholderViewHolder(PlaceholderItemBinding.inflate(inflater, parent, false))
            else -> SessionViewHolder2(SessionItemBinding.inflate(inflater, parent, false), this)
        }
}

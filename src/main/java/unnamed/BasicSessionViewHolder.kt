/*
 * Maps the views of the basic session item onto the card, city, licence plate and duration views
 * the base session view holder works with. The binding and the optional click listener are passed
 * on to that base class.
 */
package unnamed

import android.view.View
import android.widget.TextView

/**
 * The card of a session that shows only where it runs, the vehicle and how long it runs (an ANPR
 * garage session).
 */
class BasicSessionViewHolder(
    viewBinding: ItemSessionBasicBinding,
    innerClickListener: SessionClickListener? = null
) : BaseSessionViewHolder<ItemSessionBasicBinding>(viewBinding, innerClickListener) {

    /**
     * The whole item layout serves as the card view.
     */
    override val cardView: View = viewBinding.item
    override val cityView: TextView = viewBinding.tvCity
    override val licensePlateView: TextView = viewBinding.tvLicensePlate
    override val durationView: TextView = viewBinding.tvDuration
}

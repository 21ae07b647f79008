/*
 * Binds a PhoneDetails item to a list row. It shows the formatted number and the name, sets the
 * chevron's visibility from the constructor flag, and sends row taps to the optional listener.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.mf4411.domain.PhoneDetails
import marlon.mobilefor_4411.R

class PhoneDetailsViewHolder(
    binding: ItemPhoneDetailsBinding,
    private val innerClickListener: PhoneDetailsListener?,
    private val shouldShowChevron: Boolean,
) : BaseViewHolder<ItemPhoneDetailsBinding>(binding) {

    override fun bind(adapterable: Adapterable) {
        // An item that is not a PhoneDetails is ignored, so the row keeps its previous texts and
        // click listener.
        val phoneDetailsItem = adapterable as? PhoneDetails ?: return

        // requireViewById throws if the layout lacks the id; a null listener makes taps do
        // nothing.
        itemView.requireViewById<ConstraintLayout>(R.id.item)
            .setOnClickListener { innerClickListener?.onPhoneDetails(phoneDetailsItem) }

        itemView.requireViewById<TextView>(R.id.msisdnTextView).text =
            phoneDetailsItem.getFormattedMsisdn(context = context)
        itemView.requireViewById<TextView>(R.id.nameTextView).text = phoneDetailsItem.name
        itemView.requireViewById<View>(R.id.iv_chevron).visibility =
            if (shouldShowChevron) View.VISIBLE else View.GONE
    }
}

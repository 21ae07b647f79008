package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landeto.mf4411.domain.PhoneDetails
import marlon.mobilefor_4411.R

class PhoneDetailsViewHolder(
    itemView: View,
    private val innerClickListener: PhoneDetailsListener?,
    private val shouldShowChevron: Boolean,
) : BaseViewHolder(itemView) {

    override fun bind(adapterable: Adapterable) {
        // Items that are not PhoneDetails are skipped, and the views keep whatever an earlier bind
        // left in them.
        val phoneDetailsItem = adapterable as? PhoneDetails ?: return

        // The listener may be null; a click then does nothing.
        itemView.findViewById<ConstraintLayout>(R.id.item)
            .setOnClickListener { innerClickListener?.onPhoneDetails(phoneDetailsItem) }

        itemView.findViewById<TextView>(R.id.msisdnTextView).text =
            phoneDetailsItem.getFormattedMsisdn(context = context)
        itemView.findViewById<TextView>(R.id.nameTextView).text = phoneDetailsItem.name
        // GONE also removes the chevron's space from the layout, unlike INVISIBLE.
        itemView.findViewById<View>(R.id.iv_chevron).visibility =
            if (shouldShowChevron) View.VISIBLE else View.GONE
    }
}

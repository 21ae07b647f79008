/*
 * Binds a parking session row. The base class fills the shared views exposed through the
 * overridden properties, and this class adds the remaining time until auto-stop, measured from
 * now, and slides the stop view out.
 */
package unnamed

import android.view.View
import android.widget.TextView
import java.util.Date
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

class ParkingSessionViewHolder(
    viewBinding: ItemParkingSessionBinding,
    innerClickListener: SessionClickListener
) : BaseSessionViewHolder<ItemParkingSessionBinding>(viewBinding, innerClickListener) {

    override val durationView: TextView? = viewBinding.tvDuration
    override val cityView: TextView = viewBinding.tvCity
    override val licensePlateView: TextView = viewBinding.tvLicensePlate
    override val stopView: TextView? = viewBinding.tvDetail
    override val cardView: View = viewBinding.item

    override fun bind(adapterable: Adapterable) {
        super.bind(adapterable)

        val binding = binding()
        // The cast throws if the session details are not SessionDetailParking, so only parking
        // sessions may be bound here.
        val details = session().details as SessionDetailParking

        binding.tvTimeLeft.text = context().getString(
            R.string._left,
            DateUtils.formatDuration(context(), Date(), details.timeAutoStop)
        )

        binding.tvStop.slideOut()
    }
}

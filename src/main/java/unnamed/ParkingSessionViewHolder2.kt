/*
 * Binds one parking session item: the overridden view properties hand this layout's card, city,
 * zone, plate and fee views to the base holder, and bind calls the base bind before filling the
 * parking-only parts. Those parts are the time left until auto-stop, an optional price, a stop
 * button and the tvHandi2park badge.
 */
package unnamed

import android.view.View
import android.widget.TextView
import java.util.Date
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

class ParkingSessionViewHolder2(
    viewBinding: ItemParkingSessionBinding,
    private val clickListener: ParkAndRideSessionListener
) : BaseSessionViewHolder<ItemParkingSessionBinding>(viewBinding, clickListener) {

    private val tvCity: TextView = viewBinding.tvCity
    private val tvZone: TextView = viewBinding.tvZone
    private val tvLicensePlate: TextView = viewBinding.tvLicensePlate
    private val tvFee: TextView = viewBinding.tvFee
    private val card: View = viewBinding.item

    override val cardView: View
        get() = card

    override val cityView: TextView
        get() = tvCity

    override val plateView: TextView
        get() = tvLicensePlate

    override val feeView: TextView
        get() = tvFee

    override val zoneView: TextView
        get() = tvZone

    override fun bind(adapterable: Adapterable) {
        super.bind(adapterable)
        binding.run {
            // The unchecked cast throws ClassCastException if the session detail is not a parking
            // detail.
            val parking = session.details as SessionDetailParking
            tvRemainingTime.text = viewContext.getString(R.string._left,
                DateUtils.formatElapsed(viewContext, Date(), parking.timeAutoStop))

            // A missing billing option and a null value both leave priceText null, which hides
            // tvPrice.
            val priceText = BillingOptionsHelper.findBillingOption(
                viewContext,
                session.customerNumber.toString()
            )?.let { it.value }

            priceText?.let {
                tvPrice.apply {
                    text = it
                    showView(tvPrice)
                }
            } ?: run {
                hideView(tvPrice)
            }

            // Day tickets hide the stop button; otherwise it is enabled and given a new listener
            // on each bind.
            if (parking.dayTicket) {
                hideView(tvStop)
            } else {
                showView(tvStop)
                tvStop.isEnabled = true
                tvStop.isClickable = true
                tvStop.setOnClickListener { clickListener.onSessionUpdated(session) }
            }

            if (parking.pmrSession) {
                showView(tvHandi2park)
            } else {
                hideView(tvHandi2park)
            }
        }
    }
}

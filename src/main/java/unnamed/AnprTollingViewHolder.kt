/*
 * Binds an ANPR tolling session into a list row. The base holder binds the shared views first.
 * This holder then sets a highway icon, the cost, the start time, a billing price when one exists,
 * and the tollgate name and plate from the session details.
 */
package unnamed

import android.view.View
import android.widget.TextView
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnprTolling

open class AnprTollingViewHolder(
    viewBinding: ItemAnprTollingBinding,
    clickListener: SessionClickListener
) : BaseSessionViewHolder<ItemAnprTollingBinding>(viewBinding, clickListener) {
    override val cityView: TextView = viewBinding.tvCity
    override val parkingView: TextView? = viewBinding.tvParking
    override val licensePlateView: TextView = viewBinding.tvLicensePlate
    override val durationView: TextView? = viewBinding.tvDuration
    override val cardView: View = viewBinding.item

    override fun bind(adapterable: Adapterable) {
        super.bind(adapterable)
        binding.let { viewBinding ->

            val context = itemView.context

            viewBinding.tvParking.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_highway, 0, 0, 0)

            viewBinding.tvCost.text = PriceFormatter.format(item.cost)
            viewBinding.tvTime.text = DateUtils.formatDuration(context, item.timeStart, item.timeStop)

            // The customer number is turned into a string key for looking up the billing option.
            val billing = BillingOptionsHelper.findBillingOption(context, item.customerNumber.toString())
            // The price slides in only when an option with a non-null value is found; otherwise it
            // slides out.
            billing?.value?.let {
                viewBinding.tvPrice.text = it
                viewBinding.tvPrice.slideIn()
            } ?: viewBinding.tvPrice.slideOut()
            // This overwrites the duration text set above, so the row shows only the start hour
            // and minute.
            viewBinding.tvTime.text = DateUtils.formatHourMinute(item.timeStart)

            // The cast throws when the details are of any other type.
            with(item.details as SessionDetailAnprTolling) {
                viewBinding.tvParking.text = tollgateName
                viewBinding.tvLicensePlate.text = vehicleLicensePlate
            }
        }
    }
}

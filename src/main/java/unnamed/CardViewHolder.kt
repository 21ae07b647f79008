/*
 * Binds a session card. When the item is a Session, its SessionDetailNmbs details fill the title,
 * route, product, class, traveller and billing views, and three costs are formatted with
 * PriceFormatter. The details are cast on each use, so details of any other type throw a
 * ClassCastException.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.StringRes
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailNmbs
import java.util.Locale

open class CardViewHolder(viewBinding: SessionNmbsCardBinding, innerClickListener: SessionClickListener): SessionViewHolder<SessionNmbsCardBinding>(viewBinding, innerClickListener) {
    override val clickableView: View = viewBinding.item

    @SuppressLint("SetTextI18n")
    override fun bind(adapterable: Adapterable)  {
        super.bind(adapterable)
        (adapterable as? Session<*>)?.let {
            viewBinding.run {
                val tpDate = DateUtils.parseDateOrNow((it.details as SessionDetailNmbs).departureDateString)
                val formattedDate = DateUtils.formatDayLabel(tpDate, context)

                // journeyType is compared ignoring case, so "SingleTrip" picks the single title;
                // any other value, including an empty one, picks the return title.
                @StringRes val titleText = if((it.details as SessionDetailNmbs).journeyType.equals("singletrip", true)) {
                    R.string.session_nmbs_current_trip_single
                } else {
                    R.string.session_nmbs_current_trip_return
                }
                // Produces "<title> - <date label>" using the default locale.
                tripTitle.text = String.format(
                    Locale.getDefault(),
                    "%s - %s",
                    context.getString(titleText),
                    formattedDate
                )
                route.setStart((it.details as SessionDetailNmbs).departureStation)
                route.setEnd((it.details as SessionDetailNmbs).destinationStation)
                product.text = (it.details as SessionDetailNmbs).product.description
                val fullPrice = PriceFormatter.format(it.sessionCost)
                sessionCost.text = fullPrice
                val ticketPrice = PriceFormatter.format(it.transactionCost)
                transactionCost.text = ticketPrice
                totalCost.text = PriceFormatter.format(it.cost)
                // Only a travellerClass equal to "firstclass", ignoring case, shows first class;
                // every other value shows second class.
                travelClass.setText(
                    if((it.details as SessionDetailNmbs).travellerClass.equals("firstclass", true)) {
                        R.string.session_nmbs_current_class_first
                    } else {
                        R.string.session_nmbs_current_class_second
                    }
                )
                (it.details as SessionDetailNmbs).travellers.firstOrNull()?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }?.let {
                    // Joins the first traveller's non-null names with a space, so a null first
                    // name leaves just the last name. With no travellers the text is left as it
                    // was.
                    travellerName.text = it
                }

                // The billing view is hidden when no option matches the customer number or when
                // the matched option has no value.
                BillingOptionsHelper.findBillingOption(itemView.context, it.customerNumber.toString())?.value?.let {
                    billingInfo.text = it
                } ?: kotlin.run { billingInfo.setInvisible() }
            }
        }
    }
}

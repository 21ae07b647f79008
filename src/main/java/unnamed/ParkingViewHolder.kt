/*
 * Session row holder that runs the base binding first, then puts the parking drawable at the start
 * of the tvParking text view.
 */
package unnamed

import marlon.mobilefor_4411.R

class ParkingViewHolder(
    viewBinding: SessionItemBinding,
    clickListener: AdapterItemClickListener
) : SessionItemViewHolder(viewBinding, clickListener) {

    override fun bind(adapterable: Adapterable) {
        super.bind(adapterable)
        with(viewBinding as SessionItemBinding) {
            val icon = R.drawable.ic_session_pnr
            tvParking.setDrawableStart(icon)
        }
    }
}

/*
 * Shows search results as a RecyclerView list that mixes header rows with parking-location rows.
 * Each item's type picks its row: ParkingLocationInterface items get a code-and-icon row and
 * everything else gets a title row. A click on a location row goes from the view holder back to
 * this adapter as its ViewHolderListener. The adapter then looks up the item at the holder's
 * current position and hands its ParkingLocation, possibly null, to the outside
 * ParkingLocationClickListener.
 */
package com.landeto.mf4411.features.search.searchplace

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.parking.ParkingLocation
import com.landeto.mf4411.domain.parking.ParkingLocationInterface
import marlon.mobilefor_4411.R
import unnamed.Adapterable
import unnamed.BaseViewHolder
import unnamed.ItemParkingLocationBinding
import unnamed.ItemTitleBinding
import unnamed.TextItemViewHolder
import unnamed.ViewHolderListener

/**
 * A null clickListener makes row taps do nothing; rows are still bound and clickable.
 */
class ParkingLocationAdapter(
    context: Context,
    private val clickListener: ParkingLocationClickListener?
) :
    RecyclerView.Adapter<BaseViewHolder<*>>(),
    ViewHolderListener {

    private val inflater = LayoutInflater.from(context)

    private val items = mutableListOf<Adapterable>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newData: List<Adapterable>, append: Boolean = false) {
        // With append = false the list is replaced; with append = true new items follow the
        // existing ones, so duplicates are kept.
        if (!append) items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_PARKING_LOCATION ->
                ParkingLocationViewHolder(
                    viewBinding = ItemParkingLocationBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    clickListener = this
                )

            else ->
                TitleViewHolder(ItemTitleBinding.inflate(inflater, parent, false))
        }
    }

    override fun onItemBound(holder: RecyclerView.ViewHolder) {
        // A holder that has been removed or is waiting for layout reports NO_POSITION (-1), which
        // would make items[-1] throw, so such clicks are dropped.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        // An item that is not a ParkingLocationInterface, or returns null, reaches the listener as
        // null.
        clickListener?.onParkingLocationClick(
            (items[holder.bindingAdapterPosition] as? ParkingLocationInterface)?.getParkingLocation()
        )
    }

    class ParkingLocationViewHolder(
        viewBinding: ItemParkingLocationBinding,
        private val clickListener: ViewHolderListener?
    ) : BaseViewHolder<ItemParkingLocationBinding>(viewBinding) {

        override fun bind(adapterable: Adapterable) {
            (adapterable as? ParkingLocationInterface)?.let {
                // The holder itself is passed, not a captured position, so the item is looked up
                // at click time and matches the list even after setItems changes it.
                itemView.setOnClickListener { clickListener?.onItemBound(this) }
                binding.codeText.text = it.getParkingLocation()?.b2cCode
                // Only isParkAndRide == true gets the park-and-ride icon; false or a null location
                // falls back to the meter icon.
                binding.icon.setImageResource(
                    if (it.getParkingLocation()?.isParkAndRide == true) R.drawable.ic_session_pnr else R.drawable.ic_parking_meter_small
                )
            }
        }
    }

    class TitleViewHolder(
        viewBinding: ItemTitleBinding
    ) : TextItemViewHolder<ItemTitleBinding>(viewBinding) {
        override fun getTextView(): TextView = viewBinding.tvTitle
    }

    override fun getItemCount() = items.size

    /**
     * This must agree with onCreateViewHolder: any type other than VIEW_TYPE_PARKING_LOCATION is
     * inflated as a title row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ParkingLocationInterface -> VIEW_TYPE_PARKING_LOCATION
            else -> VIEW_TYPE_TITLE
        }
    }

    companion object {
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_PARKING_LOCATION = 1
    }

    fun interface ParkingLocationClickListener {
        fun onParkingLocationClick(parkingLocation: ParkingLocation?)
    }
}

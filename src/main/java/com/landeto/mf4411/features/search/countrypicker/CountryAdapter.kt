/*
 * Shows countries as clickable rows in a RecyclerView and reports the tapped country to an
 * optional listener. The adapter creates each CountryViewHolder with itself as the holder's
 * ViewHolderListener. A row click calls back into onItemBound, which looks up the country in items
 * by the holder's current adapter position and hands it to clickListener. The showPhoneNumber flag
 * is fixed per adapter and passed to every holder.
 */
package com.landeto.mf4411.features.search.countrypicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.Country
import marlon.mobilefor_4411.R
import unnamed.DataListAdapter
import unnamed.CountryFlags
import unnamed.ItemCountryBinding
import unnamed.ViewHolderListener

class CountryAdapter(
    private val context: Context,
    private val showPhoneNumber: Boolean,
    private val clickListener: OnCountryClickListener?
) : DataListAdapter<Country, CountryAdapter.CountryViewHolder>(context), ViewHolderListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = ItemCountryBinding.inflate(LayoutInflater.from(context), parent, false)
        return CountryViewHolder(binding, showPhoneNumber, this)
    }

    // Called by a view holder when its row is clicked
    override fun onItemBound(holder: RecyclerView.ViewHolder) {
        // NO_POSITION (-1) occurs when the holder is no longer bound, for example after its row
        // was removed; indexing items with it would throw.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        clickListener?.onCountrySelected(items[holder.bindingAdapterPosition])
    }

    interface OnCountryClickListener {
        fun onCountrySelected(country: Country?)
    }

    class CountryViewHolder(
        private val binding: ItemCountryBinding,
        private var showPhoneNumber: Boolean,
        private val innerClickListener: ViewHolderListener?
    ) : DataListAdapter.DataViewHolder<Country>(binding.root) {

        private fun onItemClicked(view: View) {
            innerClickListener?.onItemBound(this)
        }

        override fun bind(data: Country?) {
            binding.nameText.text = data?.name
            binding.callingCodeText.text =
                itemView.context.getString(R.string.plus_, data?.phone?.callingCode)
            // The calling-code text is set above even when it is hidden, so only its visibility
            // depends on the flag.
            binding.callingCodeText.visibility = when (showPhoneNumber) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            val flag = CountryFlags.getFlagResource(itemView.context, data?.code)
            binding.flagImage.setImageResource(flag)

            // Set again on every bind; each call replaces the listener the container had before.
            binding.container.setOnClickListener { view -> onItemClicked(view) }
        }
    }

}

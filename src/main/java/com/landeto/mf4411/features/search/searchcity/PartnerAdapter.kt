/*
 * Shows a list of Partner items in a RecyclerView and reports taps to a CityClickListener. The
 * layout depends on isRecent: it is either the recent-item layout or the regular one. Data lives
 * in the adapter's own list, which replaceData fills. Each view holder writes the translated
 * title. On a click, the holder calls the adapter's onItemBound, which looks up the tapped partner
 * by its bound position and passes it to the listener.
 */
package com.landeto.mf4411.features.search.searchcity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.landeto.mf4411.domain.parking.Partner
import unnamed.Adapterable
import unnamed.BaseViewHolder
import unnamed.PartnerItemBinding
import unnamed.RecentPartnerItemBinding
import unnamed.ViewHolderListener

class PartnerAdapter(context: Context, private val mClickListener: CityClickListener?, private val isRecent: Boolean) :
    RecyclerView.Adapter<BaseViewHolder<*>>(), ViewHolderListener {

    interface CityClickListener {
        fun onCityClick(partner: Partner?)
    }

    private val partners = ArrayList<Partner>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return partners.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        holder.bind(partners[position])
    }

    /**
     * isRecent is fixed at construction, so every holder of one adapter uses the same layout and
     * viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        if (isRecent) {
            return PartnerViewHolder(RecentPartnerItemBinding.inflate(inflater, parent, false), this)
        }
        return PartnerViewHolder(PartnerItemBinding.inflate(inflater, parent, false), this)
    }

    /**
     * With append false the list is cleared first: replaceData(listOf(a, b)) on [x] gives [a, b],
     * while append true gives [x, a, b]. Either way the whole list is redrawn.
     */
    fun replaceData(newData: List<Partner>, append: Boolean = false) {
        if (!append) partners.clear()
        partners.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onItemBound(holder: RecyclerView.ViewHolder) {
        // NO_POSITION means the holder is no longer bound to an item, so the tap is dropped
        // instead of indexing the list with -1.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        mClickListener?.onCityClick(partners[holder.bindingAdapterPosition])
    }

    class PartnerViewHolder(viewBinding: ViewBinding, private val innerClickListener: ViewHolderListener?) :
        BaseViewHolder<ViewBinding>(viewBinding) {
        override fun bind(adapterable: Adapterable) {
            if (adapterable is Partner) {
                if (viewBinding is PartnerItemBinding) viewBinding.title.text =
                    adapterable.translations.getTranslation()
                else if (viewBinding is RecentPartnerItemBinding) viewBinding.title.text =
                    adapterable.translations.getTranslation()
                itemView.setOnClickListener {
                    innerClickListener?.onItemBound(this)
                }
            }
        }
    }

}

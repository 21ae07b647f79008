/*
 * Shows a copied list of TariffTimeFrame rows; each row gets the frame's own summary and, when
 * present, its fare's summary, both built with the row's context.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.tariffs.TariffTimeFrame
import marlon.mobilefor_4411.R

/**
 * The time frames of a tariff, one row each: when it applies and what it costs.
 */
class TariffTimeFrameAdapter(context: Context) : RecyclerView.Adapter<TariffTimeFrameAdapter.TimeFrameViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val timeFrames = ArrayList<TariffTimeFrame>()

    fun setTariffTimeFrames(tariffTimeFrames: List<TariffTimeFrame>?) {
        timeFrames.clear()
        // Copied, so edits to the caller's list need another call to show; null leaves the list
        // empty.
        tariffTimeFrames?.let { timeFrames.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = timeFrames.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeFrameViewHolder =
        TimeFrameViewHolder(inflater.inflate(R.layout.item_tariff_time_frame, parent, false))

    override fun onBindViewHolder(holder: TimeFrameViewHolder, position: Int) {
        val timeFrame = timeFrames[position]
        val context = holder.itemView.context
        holder.timeFrameText.text = timeFrame.getSummary(context)
        // A missing fare sets empty text, so a recycled row never keeps an earlier fare.
        holder.fareText.text = timeFrame.fare?.getSummary(context).orEmpty()
    }

    class TimeFrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are resolved once per holder; a layout without these ids throws
         * IllegalArgumentException when the holder is created.
         */
        val timeFrameText: TextView = ViewCompat.requireViewById(itemView, R.id.timeFrameText)
        val fareText: TextView = ViewCompat.requireViewById(itemView, R.id.fareText)
    }
}

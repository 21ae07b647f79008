/*
 * Shows NMBS stations in a RecyclerView, one row per station with its name, and reports taps to a
 * listener. The adapter keeps its own list; replaceStations swaps its contents and redraws every
 * row. Each view holder remembers the station it last bound, so a tap reports the station
 * currently shown in that row.
 */
package com.landeto.mf4411.features.core.nmbs.station

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landeto.mf4411.domain.nmbs.NmbsStation
import marlon.mobilefor_4411.R

class StationAdapter(var context: Context, var listener: OnStationClickListener) :
    RecyclerView.Adapter<StationAdapter.StationViewHolder>() {

    /**
     * The list is public and mutable; direct edits are not shown until the adapter is notified.
     */
    val stations: MutableList<NmbsStation> = mutableListOf()

    interface OnStationClickListener {
        fun onStationClick(station: NmbsStation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_list_nmbs_station, parent, false)
        return StationViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        val current = stations[position]
        holder.bind(current)
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach it; every row is redrawn, without per-item animations.
     */
    fun replaceStations(newStations: List<NmbsStation>) {
        stations.clear()
        stations.addAll(newStations)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return stations.size
    }

    /**
     * ViewHolder for a single item.
     */
    class StationViewHolder(
        listItemView: View,
        private val listener: OnStationClickListener
    ) : RecyclerView.ViewHolder(listItemView) {

        /**
         * Stays null until the first bind, so a tap before then is ignored.
         */
        private var station: NmbsStation? = null

        init {
            listItemView.setOnClickListener { onClick(it) }
        }

        private fun onClick(view: View) {
            station?.let { listener.onStationClick(it) }
        }

        fun bind(station: NmbsStation) {
            this.station = station

            // The name view is looked up again on every bind rather than cached in the holder.
            val stationName = (itemView as ViewGroup).findViewById<View>(R.id.station_name) as TextView
            stationName.text = station.name
        }
    }
}

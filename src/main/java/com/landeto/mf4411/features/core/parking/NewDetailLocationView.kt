/*
 * A ConstraintLayout that shows a parking location header and a session's plate, times and cost.
 * mode is read once at construction from the DetailLocationView styleable, and setSession uses it
 * to decide whether the cost breakdown appears. setupView sets the icon, code and city, either
 * directly or from a ParkingLocation. setSession opens the detail sections, then sets the cost and
 * time rows, and hides the stop and duration rows when the session has no stop time.
 */
package com.landeto.mf4411.features.core.parking

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landeto.mf4411.domain.parking.ParkingLocation
import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import unnamed.DateUtils
import unnamed.PriceFormatter
import unnamed.ViewDetailLocationBinding
import unnamed.hide

@Suppress("LeakingThis")
open class NewDetailLocationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated with this view as its parent, so its children are attached while the
     * constructor runs.
     */
    val viewBinding: ViewDetailLocationBinding = ViewDetailLocationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reads attribute index 0 with a default of 0. recycle sits in finally, so the TypedArray is
     * released even if getInt throws.
     */
    var mode: Int = context.theme.obtainStyledAttributes(
        attrs, R.styleable.DetailLocationView, 0, 0
    ).run {
        try {
            getInt(0, 0)
        } finally {
            recycle()
        }
    }

    /**
     * The icon is the park-and-ride drawable or the parking meter one. Both callers in this code
     * pass a partner name as city.
     */
    fun setupView(b2cCode: String, city: String, isParkAndRide: Boolean) {
        with(viewBinding) {
            if (isParkAndRide) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_session_pnr))
            } else {
                icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_parking_meter_square))
            }
            tvB2cCode.text = b2cCode
            tvCity.text = city
        }
    }

    fun setupView(parkingLocation: ParkingLocation) {
        setupView(parkingLocation.b2cCode, parkingLocation.partnerName, parkingLocation.isParkAndRide)
    }

    fun setDetailsVisible(visible: Boolean) {
        with(viewBinding) {
            // GONE rather than INVISIBLE, so hidden sections take no space.
            detailsTop.visibility = if (visible) View.VISIBLE else View.GONE
            detailsBottom.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setLicensePlate(licensePlate: String?) {
        // A null plate clears the text instead of keeping the previous plate.
        viewBinding?.tvLicensePlate?.text = licensePlate ?: ""
    }

    open fun setSession(session: Session<*>) {
        setDetailsVisible(true)
        with(viewBinding) {
            // The cost breakdown is only shown for paid sessions in mode 1
            if (session.cost > 0 && mode == 1) {
                // The rows are shown again on purpose, because an earlier call on the same view
                // may have hidden them.
                tvTransactionFeeLabel.visibility = View.VISIBLE
                tvTransactionFee.visibility = View.VISIBLE
                tvPriceLabel.visibility = View.VISIBLE
                tvPrice.visibility = View.VISIBLE
                tvCost.text = PriceFormatter.format(session.sessionCost)
                tvTransactionFee.text = PriceFormatter.format(session.transactionCost)
                tvPrice.text = PriceFormatter.format(session.cost)
            } else {
                // This branch runs for a zero cost and also for any session outside mode 1, so a
                // paid session in another mode also shows the free text.
                tvCostLabel.setTypeface(null, Typeface.BOLD)
                tvCostLabel.setTextColor(context.getColor(R.color.text_main))
                tvCost.text = context.getString(R.string.free)
                tvCost.setTextColor(context.getColor(R.color.text_main))
                tvTransactionFeeLabel.hide()
                tvTransactionFee.hide()
                tvPriceLabel.hide()
                tvPrice.hide()
            }
            // timeStop may be null here for a session that is still running.
            tvTimeRange.text = DateUtils.formatSessionRange(context, session.timeStart, session.timeStop)
            tvTimeStart.text = DateUtils.formatHourMinute(session.timeStart)
            // The stop and duration rows appear only with a stop time; the duration is measured
            // from timeStart to timeStop.
            session.timeStop?.let { timeStop ->
                tvSessionStoppedLabel.visibility = View.VISIBLE
                tvSessionStopped.visibility = View.VISIBLE
                tvSessionDurationLabel.visibility = View.VISIBLE
                tvSessionDuration.visibility = View.VISIBLE
                tvSessionStopped.text = DateUtils.formatHourMinute(timeStop)
                tvSessionDuration.text = DateUtils.formatElapsed(context, session.timeStart, timeStop)
            } ?: run {
                tvSessionStoppedLabel.hide()
                tvSessionStopped.hide()
                tvSessionDurationLabel.hide()
                tvSessionDuration.hide()
            }
        }
    }
}

/*
 * Extends the two-icon info view so that tapping the second icon opens a dialog with a
 * park-and-ride title and description and an OK button that dismisses it.
 */
package com.landeto.mf4411.features.checkout.infoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import marlon.mobilefor_4411.R

class ParkAndRideCheckoutInfoView
constructor(context: Context, attributeSet: AttributeSet) :
    CheckoutInfoView(context, attributeSet) {

    override fun onFinishInflate() {
        // Calling super first keeps the base class's icon and text setup.
        super.onFinishInflate()
        viewBinding.run {
            secondIcon.setOnClickListener { view ->
                AlertDialog.Builder(view.context).setTitle(R.string.park_and_ride_info_dialog_title)
                    .setMessage(R.string.park_and_ride_info_dialog_description)
                    .setPositiveButton(R.string.general_ok) { di, _ -> di.dismiss() }
                    .show()
            }
        }
    }
}

/*
 * Adapts the parking location view for vouchers. After the base setSession fills it in, the icon
 * and code label are swapped for voucher versions, the city line shows the partner name or slides
 * out, and the details section is hidden.
 */
package com.landeto.mf4411.features.core.voucher

import android.content.Context
import android.util.AttributeSet

import com.landeto.mf4411.features.core.parking.NewDetailLocationView

import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.SessionDetailParking

import unnamed.ColorResolver
import unnamed.slideOut

class VoucherNewDetailLocationView(context: Context, attrs: AttributeSet?) :
    NewDetailLocationView(context, attrs) {

    override fun setSession(session: Session<*>) {
        super.setSession(session)

        viewBinding.apply {
            icon.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.ic_voucher))
            tvB2cCode.setText(R.string.general_voucher)
            tvB2cCode.setTextColor(ColorResolver.getColor(context, R.color.text_main))

            (session.details as? SessionDetailParking)?.partnerName?.let {
                tvCity.setText(it)
            } ?: run {
                tvCity.slideOut()
            }
        }

        // This runs after super.setSession, so it overrides whatever visibility the base chose.
        setDetailsVisible(false)
    }
}

/*
 * Adjusts the parking location detail view for ANPR sessions. After the base class fills in the
 * session, it swaps in a camera icon, shows the type name only for the "qpark" type (otherwise
 * that line slides out) and puts the location name in the city line.
 */
package com.landeto.mf4411.features.core.anpr

import android.content.Context
import android.util.AttributeSet

import com.landeto.mf4411.features.core.parking.NewDetailLocationView

import marlon.mobilefor_4411.R
import marlon.mobilefor_4411.core.model.session.Session
import marlon.mobilefor_4411.core.model.session.anpr.SessionDetailAnpr

import unnamed.ColorResolver
import unnamed.slideOut

class AnprNewDetailLocationView(context: Context, attrs: AttributeSet?) :
    NewDetailLocationView(context, attrs) {
    override fun setSession(session: Session<*>) {
        super.setSession(session)
        // A safe cast: sessions whose details are not ANPR keep the base class rendering
        // unchanged.
        val details = session.details as? SessionDetailAnpr
        details?.let { detailAnpr ->
            viewBinding.icon.setImageDrawable(ColorResolver.getDrawable(context, R.drawable.ic_camera))
            if (detailAnpr.type == "qpark") {
                viewBinding.tvB2cCode.text = detailAnpr.getTypeName()
            } else {
                viewBinding.tvB2cCode.slideOut()
            }
            viewBinding.tvCity.text = detailAnpr.locationName
        }
    }
}

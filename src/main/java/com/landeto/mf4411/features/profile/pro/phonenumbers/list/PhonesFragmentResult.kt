package com.landeto.mf4411.features.profile.pro.phonenumbers.list

import android.os.Parcelable
import com.landeto.mf4411.domain.PhoneDetails
import kotlinx.parcelize.Parcelize

/** The phone picked in [PhonesFragment] (pick mode), handed back to the vehicle detail screen. */
@Parcelize
data class PhonesFragmentResult(val phoneDetails: PhoneDetails) : Parcelable

/*
 * Wraps a list of session labels as a JSON body under "sessionLabels" and lets it pass between
 * Android components as a Parcelable.
 */
package com.landeto.mf4411.domain.label

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as SerializedField

data class MultiLabelBody(
        @SerializedField("sessionLabels") val sessionLabels: List<String>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(sessionLabels)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiLabelBody> = object : Parcelable.Creator<MultiLabelBody> {
            // Reads back the list that writeStringList wrote. The !! throws if the parcel held a
            // null list.
            override fun createFromParcel(source: Parcel) = MultiLabelBody(source.createStringArrayList()!!)
            override fun newArray(size: Int) = arrayOfNulls<MultiLabelBody>(size)
        }
    }
}

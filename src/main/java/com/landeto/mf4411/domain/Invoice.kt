/*
 * Invoice holds one invoice as filled by Gson from the JSON names in its SerializedName
 * annotations, and it can be passed between Android components as a Parcelable. The parcel
 * constructor reads values in exactly the order writeToParcel writes them, and the three dates go
 * through ParcelDates on both sides. Adding or reordering a field therefore means changing both
 * methods together. The companion object groups the status strings into open and paid lists, next
 * to the error keys and invoice-type keys.
 */
package com.landeto.mf4411.domain

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelDates
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Invoice(
        @SerializedName("id") var id: Int,
        @SerializedName("number") var number: String?,
        @SerializedName("date_created") var dateCreated: Date?,
        @SerializedName("period_start") var periodStart: Date?,
        @SerializedName("period_stop") var periodStop: Date?,
        @SerializedName("amount") var amount: Int,
        @SerializedName("outstanding_amount") var outstandingAmount: Int,
        @SerializedName("status") var status: String?,
        @SerializedName("uri") var uri: String?,
) : Parcelable {
    /**
     * Concrete ArrayList subclass whose element type, unlike a plain List<Invoice>, is not erased,
     * so it can be named as a class of its own.
     */
    class List : ArrayList<Invoice> {
        constructor() : super()
        constructor(initialCapacity: Int) : super(initialCapacity)
        constructor(c: Collection<Invoice>) : super(c)
    }

    annotation class Status {
        companion object {
            const val PAID = "paid"
            const val PARTIALLY_PAID = "partially_paid"
            const val UNPAID = "unpaid"
            const val OUTSTANDING = "outstanding"
        }
    }

    annotation class Error {
        companion object {
            const val NO_PAYMENT_METHOD = "error_no_payment_method"
            const val NO_INVOICES = "error_no_invoices"
            const val NO_NETWORK = "error_no_network"
        }
    }

    companion object {

        /**
         * A status of partially_paid, unpaid or outstanding counts as open, and only paid counts
         * as paid; a null status or any other string is in neither list.
         */
        val OPEN_INVOICE_STATUSES = listOf(Status.PARTIALLY_PAID, Status.UNPAID, Status.OUTSTANDING)
        val PAID_INVOICE_STATUSES = listOf(Status.PAID)

        const val INVOICE_TYPE_OPEN = "open"
        const val INVOICE_TYPE_PAID = "paid"

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Invoice> {
            override fun createFromParcel(parcel: Parcel): Invoice {
                return Invoice(parcel)
            }

            override fun newArray(size: Int): Array<Invoice?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            ParcelDates.readDate(parcel),
            ParcelDates.readDate(parcel),
            ParcelDates.readDate(parcel),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(number)
        ParcelDates.writeDate(parcel, dateCreated)
        ParcelDates.writeDate(parcel, periodStart)
        ParcelDates.writeDate(parcel, periodStop)
        parcel.writeInt(amount)
        parcel.writeInt(outstandingAmount)
        parcel.writeString(status)
        parcel.writeString(uri)
    }
}

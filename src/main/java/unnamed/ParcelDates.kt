/*
 * Writes a nullable Date to a Parcel as one long and reads it back; a Date at exactly -1 ms reads
 * back as null.
 */
package unnamed

import android.os.Parcel
import java.util.Date

/**
 * A nullable Date in a Parcel: its time in milliseconds, or -1 for null.
 */
object ParcelDates {

    fun writeDate(parcel: Parcel, date: Date?) {
        parcel.writeLong(date?.time ?: -1L)
    }

    fun readDate(parcel: Parcel): Date? = parcel.readLong().takeIf { it != -1L }?.let { Date(it) }
}

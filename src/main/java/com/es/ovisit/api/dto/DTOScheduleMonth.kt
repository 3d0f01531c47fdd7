/*
 * Bundles a month's schedule, with its id, year and month value, and a list of days that each
 * carry their consultations. writeToParcel writes the id, year, value and day count, then each day
 * with its consultations nested inside it, and the Parcel constructor reads them back in that
 * order.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOScheduleMonth(
    val id: Int,
    val year: Int,
    val value: Int,
    val days: List<DTOScheduleDay>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<DTOScheduleDay>().apply {
            // For two days with three and zero consultations, it reads count 2, then day one with
            // count 3 and its three consultations, then day two with count 0.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(DTOScheduleDay(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(year)
        parcel.writeInt(value)
        parcel.writeInt(days.size)
        for (day in days) {
            day.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTOScheduleMonth> {
        override fun createFromParcel(parcel: Parcel): DTOScheduleMonth {
            return DTOScheduleMonth(parcel)
        }

        override fun newArray(size: Int): Array<DTOScheduleMonth?> {
            return arrayOfNulls(size)
        }
    }
}

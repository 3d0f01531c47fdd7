/*
 * Groups a day's consultations under an int value. It writes them to an Android Parcel as the
 * value, then a count, then each consultation in list order, and the Parcel constructor reads that
 * same sequence back.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOScheduleDay(
    val value: Int,
    val consultations: List<DTOScheduleConsultation>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<DTOScheduleConsultation>().apply {
            // The count sets how many times the loop runs, and 0 gives an empty list. Each
            // consultation is read through its own Parcel constructor instead of CREATOR.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(DTOScheduleConsultation(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeInt(consultations.size)
        for (consultation in consultations) {
            consultation.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTOScheduleDay> {
        override fun createFromParcel(parcel: Parcel): DTOScheduleDay {
            return DTOScheduleDay(parcel)
        }

        override fun newArray(size: Int): Array<DTOScheduleDay?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one consultation slot, an int id with start and end dates, and copies it through an
 * Android Parcel; the constructor reads the id, the start and the end in the order writeToParcel
 * writes them.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DTOScheduleConsultation(
    val id: Int,
    val dateStart: Date,
    val dateEnd: Date
) : Parcelable {

    /**
     * Each cast throws if the value at that position in the Parcel is not a Date.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeSerializable(dateStart)
        parcel.writeSerializable(dateEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTOScheduleConsultation> {
        override fun createFromParcel(parcel: Parcel): DTOScheduleConsultation {
            return DTOScheduleConsultation(parcel)
        }

        override fun newArray(size: Int): Array<DTOScheduleConsultation?> {
            return arrayOfNulls(size)
        }
    }
}

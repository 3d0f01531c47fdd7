/*
 * Carries one doctor service offer and converts it to and from an Android Parcel. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DTODoctorService(
    val id: Int,
    val idConsultationGroup: Long,
    val name: String,
    val payType: DTOTypePayment,
    val length: Int,
    val price: Int,
    val nearestDate: Date?
) : Parcelable {
    /**
     * name is read with !!, so a null string in the parcel throws here. nearestDate is cast to a
     * nullable Date and may come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        DTOTypePayment.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as Date?
    )

    /**
     * payType writes its own fields in place, between name and length, so its reads must sit at
     * the same spot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(idConsultationGroup)
        parcel.writeString(name)
        payType.writeToParcel(parcel, flags)
        parcel.writeInt(length)
        parcel.writeInt(price)
        parcel.writeSerializable(nearestDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DTODoctorService> {
        override fun createFromParcel(parcel: Parcel): DTODoctorService {
            return DTODoctorService(parcel)
        }

        override fun newArray(size: Int): Array<DTODoctorService?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries id, name, an optional imageId and doctorCount through a Parcel, field by field in a
 * fixed order.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOSpeciality(
    override val id: Int,
    override val name: String,
    override val imageId: String?,
    override val doctorCount: Int
) : DTOFindTag {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(imageId)
        parcel.writeInt(doctorCount)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR yields the static CREATOR field that the platform looks up to
     * rebuild instances; newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<DTOSpeciality> {
        override fun createFromParcel(parcel: Parcel): DTOSpeciality =
            DTOSpeciality(parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readInt())

        override fun newArray(size: Int): Array<DTOSpeciality?> = arrayOfNulls(size)
    }
}

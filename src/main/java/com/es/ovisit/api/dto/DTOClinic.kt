/*
 * Represents a clinic as a DTOFindTag with a hand-written Parcelable implementation, and its
 * identity is defined by id alone. writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOClinic(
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

    /**
     * Equality and hashCode use only id, so two instances with the same id but a different name or
     * doctorCount compare equal and collapse into one entry in a set or map key.
     */
    override fun equals(other: Any?): Boolean {
        return other is DTOClinic && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTOClinic> {
        /**
         * Field order must match writeToParcel; imageId is nullable and is read without !!, while
         * a null name throws.
         */
        override fun createFromParcel(parcel: Parcel): DTOClinic {
            return DTOClinic(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DTOClinic?> {
            return arrayOfNulls(size)
        }
    }


}

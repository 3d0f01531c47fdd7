/*
 * The same four DTOFindTag fields as a data class, parceled by hand; equality and hashCode come
 * from all four.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOTypePayment(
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
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DTOTypePayment> {
        /**
         * readString()!! would throw on a null name, which writeToParcel cannot write for this
         * non-null field.
         */
        override fun createFromParcel(parcel: Parcel): DTOTypePayment =
            DTOTypePayment(parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readInt())

        override fun newArray(size: Int): Array<DTOTypePayment?> = arrayOfNulls(size)
    }
}

/*
 * Numeric code, string error code and message, parcelled by hand in one fixed field order.
 */
package com.es.lib.android.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOResultCompat(
    val code : Int,
    val errorCode : String,
    val msg : String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The Int is written first, so readInt must also come first on the read side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(errorCode)
        dest.writeString(msg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DTOResultCompat> = object : Parcelable.Creator<DTOResultCompat> {
            // Mirrors writeToParcel with an int and then two strings, and each !! fails on a null
            // string.
            override fun createFromParcel(parcelIn: Parcel): DTOResultCompat {
                return DTOResultCompat(
                    parcelIn.readInt(),
                    parcelIn.readString()!!,
                    parcelIn.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DTOResultCompat?> {
                return arrayOfNulls(size)
            }
        }
    }
}

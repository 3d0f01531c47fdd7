/*
 * A code and message pair made Parcelable by hand, so write and read order must agree.
 */
package com.es.lib.android.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOResult(
    val code : String,
    val msg : String
) : Parcelable {


    override fun describeContents(): Int = 0

    /**
     * Writes code then msg, and createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(msg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DTOResult> = object : Parcelable.Creator<DTOResult> {
            // Both !! reads throw NullPointerException if a null string was parcelled.
            override fun createFromParcel(parcelIn: Parcel): DTOResult {
                return DTOResult(
                    parcelIn.readString()!!,
                    parcelIn.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DTOResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}

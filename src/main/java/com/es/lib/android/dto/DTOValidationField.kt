/*
 * Pairs a field name with a message and parcels both strings by hand.
 */
package com.es.lib.android.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOValidationField(
    val name : String,
    val msg : String
) : Parcelable {


    override fun describeContents(): Int = 0

    /**
     * name precedes msg, so changing the order on one side alone would silently swap the two
     * values on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(msg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DTOValidationField> = object : Parcelable.Creator<DTOValidationField> {
            override fun createFromParcel(parcelIn: Parcel): DTOValidationField {
                // Reads name then msg, and a null in either throws NullPointerException through
                // !!.
                return DTOValidationField(
                    parcelIn.readString()!!,
                    parcelIn.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DTOValidationField?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries a qualification and organization pair through Android Parcels, writing and reading both
 * strings in the same fixed order.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable

data class DTOEducation(
    val qualification: String,
    val organization: String
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them; a null string in the parcel throws
     * on the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qualification)
        parcel.writeString(organization)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTOEducation> {
        override fun createFromParcel(parcel: Parcel): DTOEducation {
            return DTOEducation(parcel)
        }

        override fun newArray(size: Int): Array<DTOEducation?> {
            return arrayOfNulls(size)
        }
    }
}

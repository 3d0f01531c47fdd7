/*
 * Identifies one document by id, file name and extension. It can be both parcelled and
 * Java-serialized, and the Parcel constructor reads the three fields in write order.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class DTODocument(
    val id: Long,
    val fileName: String,
    val extension: String
) : Parcelable, Serializable {
    /**
     * Both strings are read with !!, so a parcel holding a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(fileName)
        parcel.writeString(extension)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTODocument> {
        override fun createFromParcel(parcel: Parcel): DTODocument {
            return DTODocument(parcel)
        }

        override fun newArray(size: Int): Array<DTODocument?> {
            return arrayOfNulls(size)
        }
    }
}

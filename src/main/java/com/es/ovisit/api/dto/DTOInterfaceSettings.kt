/*
 * Holds an optional map of named boolean flags and parcels it by hand as a presence marker, a
 * count, then key/flag pairs.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class DTOInterfaceSettings(
    val flags: Map<String, Boolean>? = null
) : Parcelable {

    /**
     * A 0 marker gives a null map; otherwise reads the count, then that many pairs where any
     * nonzero int means true, keeping order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
            val out = LinkedHashMap<String, Boolean>(count)
            for (i in 0 until count)
                out.put(parcel.readString()!!, parcel.readInt() != 0)
            out
        }
    )

    /**
     * For example, {a=true} is written as 1, 1, "a", 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.flags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.flags.size)
            this.flags.forEach { key, value ->
                parcel.writeString(key)
                parcel.writeInt(if (value) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTOInterfaceSettings> {
        override fun createFromParcel(parcel: Parcel): DTOInterfaceSettings {
            return DTOInterfaceSettings(parcel)
        }

        override fun newArray(size: Int): Array<DTOInterfaceSettings?> {
            return arrayOfNulls(size)
        }
    }
}

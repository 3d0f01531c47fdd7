/*
 * Holds a city with its time zone ID and implements Parcelable by hand so it can be passed between
 * Android components. writeToParcel and createFromParcel must keep the same field order.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.TimeZone

data class DTOCity(val id: Int, val name: String, val timezone: String) : Parcelable {

    /**
     * TimeZone.getTimeZone falls back to GMT when the ID is not recognised, so a bad timezone
     * string gives GMT offsets instead of an error.
     */
    fun getTimeZone(): TimeZone {
        return TimeZone.getTimeZone(timezone)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(timezone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTOCity> {
        /**
         * Reads fields in write order (int, string, string), and either !! throws if a null string
         * was written.
         */
        override fun createFromParcel(parcel: Parcel): DTOCity {
            return DTOCity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DTOCity?> {
            return arrayOfNulls(size)
        }
    }
}

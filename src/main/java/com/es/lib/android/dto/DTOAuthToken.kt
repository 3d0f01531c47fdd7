/*
 * Carries a token response's six fields across Android Parcels, so writeToParcel and CREATOR must
 * share one field order.
 */
package com.es.lib.android.dto

import android.os.Parcel
import android.os.Parcelable
import com.es.lib.android.model.Credentials

data class DTOAuthToken(
    val access_token : String,
    val token_type : String,
    val refresh_token : String,
    val expires_in : Long,
    val scope : String,
    val jti : String
): Parcelable {
    /**
     * Recomputed on every read, building a new Credentials from access_token only.
     */
    val credentials : Credentials
        get() = Credentials(access_token)

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(access_token)
        dest.writeString(token_type)
        dest.writeString(refresh_token)
        dest.writeLong(expires_in)
        dest.writeString(scope)
        dest.writeString(jti)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DTOAuthToken> = object : Parcelable.Creator<DTOAuthToken> {
            // Reads in write order, and each !! throws NullPointerException if a stored string is
            // null.
            override fun createFromParcel(parcelIn: Parcel): DTOAuthToken {
                return DTOAuthToken(
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readLong(),
                    parcelIn.readString()!!,
                    parcelIn.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DTOAuthToken?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds one consultation's data and turns it into an Android Parcel and back, so it can be passed
 * between components. The Parcel constructor must read fields in the same order that writeToParcel
 * writes them, because Parcel reads are positional. CREATOR is how the platform calls that
 * constructor. Each nullable member is written after an int flag. The state string drives the
 * waitEnding and active properties.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DTOConsultation(
    val id: Long,
    val doctor: DTOPerson?,
    val length: Int,
    val price: Int?,
    val payType: DTOTypePayment,
    val dateStart: Date,
    val dateEnd: Date,
    val termsConfirmed: Boolean = false,
    val regulations: List<DTODocument>?,
    val conclusions: List<DTODocument>?,
    val state: String?
) : Parcelable {

    /**
     * True only when state is exactly "WAIT_ENDING"; a null state makes both this and active
     * false.
     */
    val waitEnding: Boolean
        get() = state == "WAIT_ENDING"

    val active: Boolean
        get() = state == "PROCESS"

    /**
     * Reads fields in the order writeToParcel writes them. For each nullable field, a 0 flag
     * yields null and no value follows; otherwise the value comes next. Moving a read or a write
     * on either side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() != 0) DTOPerson.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        DTOTypePayment.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // An empty list is written as flag 1 and then size 0, so it comes back as an empty
            // list, not null. Two documents are written as 1, 2 and then the two document bodies.
            val size = parcel.readInt()
            ArrayList<DTODocument>(size).apply {
                for (i in 0 until size) {
                    add(DTODocument.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<DTODocument>(size).apply {
                for (i in 0 until size) {
                    add(DTODocument.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        if (doctor != null) {
            parcel.writeInt(1)
            doctor.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(length)
        if (price != null) {
            parcel.writeInt(1)
            parcel.writeInt(price)
        } else {
            parcel.writeInt(0)
        }
        payType.writeToParcel(parcel, flags)
        parcel.writeSerializable(dateStart)
        parcel.writeSerializable(dateEnd)
        // The boolean is stored as int 1 or 0 and read back by comparing with 0.
        parcel.writeInt(if (termsConfirmed) 1 else 0)
        if (regulations != null) {
            parcel.writeInt(1)
            parcel.writeInt(regulations.size)
            for (document in regulations) {
                document.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        if (conclusions != null) {
            parcel.writeInt(1)
            parcel.writeInt(conclusions.size)
            for (document in conclusions) {
                document.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DTOConsultation> {
        override fun createFromParcel(parcel: Parcel): DTOConsultation {
            return DTOConsultation(parcel)
        }

        override fun newArray(size: Int): Array<DTOConsultation?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a person profile from the API, gives a full-name string for search, and copies the whole
 * profile through an Android Parcel and back. writeToParcel and the Parcel constructor must visit
 * the fields in the same order. Before the city, the clinic, the educations and the services, each
 * writes an int marker of 0 or 1 so the reader knows whether a payload follows. CREATOR sends
 * every Parcel read to that constructor.
 */
package com.es.ovisit.api.dto

import android.os.Parcel
import android.os.Parcelable
import com.es.lib.android.model.ISearchItem

data class DTOPerson(
    val id: Long,
    val login: String?,
    val lastName: String,
    val firstName: String,
    val secondName: String,
    val email: String?,
    val phone: String?,
    val city: DTOCity?,
    val qualification: String?,
    val category: String?,
    val experience: Int,
    val specialities: MutableList<DTOSpeciality>,
    val clinic: DTOClinic?,
    val jobs: MutableList<String>?,
    val avatarId: String?,
    val educations: MutableList<DTOEducation>?,
    val academicDegree: String?,
    val services: MutableList<DTODoctorService>?,
) : ISearchItem, Parcelable {

    /**
     * Builds an empty person for the given city, with id 0, empty strings, empty mutable lists, no
     * clinic and experience 1.
     */
    constructor(city: DTOCity) : this(
        id = 0,
        login = "",
        lastName = "",
        firstName = "",
        secondName = "",
        email = "",
        phone = "",
        city = city,
        qualification = "",
        category = "",
        experience = 1,
        specialities = mutableListOf(),
        avatarId = "",
        clinic = null,
        jobs = mutableListOf(),
        educations = mutableListOf(),
        academicDegree = "",
        services = mutableListOf()
    )

    /**
     * The three parts are joined with single spaces, so lastName "A", firstName "B" and an empty
     * secondName give "A B " with a trailing space.
     */
    val fullName: String
        get() = "$lastName $firstName $secondName"

    /**
     * Search matches against the name in last, first, second order.
     */
    override val searchValue: String
        get() = fullName

    /**
     * Gives the name of the first speciality in the list, or an empty string when the list is
     * empty.
     */
    val getFirstSpecialities: String
        get() = if (specialities.isNotEmpty()) {
            specialities[0].name
        } else {
            ""
        }

    // Only the id, login and name fields take part in the hash.
    override fun hashCode(): Int {
        // The data-class equals compares every property, so persons it calls equal always share
        // this hash. Persons who differ only in, for example, the phone also hash the same but are
        // not equal.
        var result = id.hashCode()
        result = 31 * result + (login?.hashCode() ?: 0)
        result = 31 * result + lastName.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + secondName.hashCode()
        return result
    }

    /**
     * Reads the fields in writeToParcel order. The three name fields use !!, which throws if a
     * null string was written, and writeToParcel cannot write one because those properties are
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else DTOCity.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        ArrayList<DTOSpeciality>().apply {
            // The specialities have a count prefix but no null marker, because the property is
            // non-null; a count of 0 gives an empty list.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(DTOSpeciality.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else DTOClinic.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<DTOEducation>().apply {
            // The 0/1 marker comes first; on 0 the list is null and no count is read, so the next
            // read goes straight to academicDegree.
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(DTOEducation.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<DTODoctorService>().apply {
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(DTODoctorService.CREATOR.createFromParcel(parcel))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(login)
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(secondName)
        parcel.writeString(email)
        parcel.writeString(phone)
        // Writes 0 alone for a missing city, or 1 followed by the city's own fields; the reader
        // relies on this to decide whether to parse a city.
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        parcel.writeString(qualification)
        parcel.writeString(category)
        parcel.writeInt(experience)
        parcel.writeInt(specialities.size)
        for (speciality in specialities) {
            speciality.writeToParcel(parcel, flags)
        }
        if (clinic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clinic.writeToParcel(parcel, flags)
        }
        // No marker is needed here: writeStringList encodes a null list itself, and
        // createStringArrayList turns that back into null.
        parcel.writeStringList(jobs)
        parcel.writeString(avatarId)
        if (educations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written only after marker 1, so an empty list writes 1 then 0 and reads
            // back as empty, distinct from null.
            parcel.writeInt(educations.size)
            for (education in educations) {
                education.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(academicDegree)
        if (services == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(services.size)
            for (service in services) {
                service.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no special contents such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through the field named CREATOR, which is why the
     * companion carries that name.
     */
    companion object CREATOR : Parcelable.Creator<DTOPerson> {
        override fun createFromParcel(parcel: Parcel): DTOPerson {
            return DTOPerson(parcel)
        }

        override fun newArray(size: Int): Array<DTOPerson?> {
            return arrayOfNulls(size)
        }
    }
}

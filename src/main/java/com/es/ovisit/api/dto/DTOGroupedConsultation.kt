/*
 * Summarizes a doctor's consultation offer with its nearest date; Parcelize generates the parcel
 * code.
 */
package com.es.ovisit.api.dto

import android.os.Parcelable
import com.es.lib.android.model.ISearchItem
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class DTOGroupedConsultation(
    val id: Long,
    val doctor: DTOPerson,
    val service: DTOService,
    val state: String?,
    val payType: DTOTypePayment,
    val length: Int,
    val price: Int,
    val nearestDate: Date
) : Parcelable, ISearchItem {
    /**
     * Search lists match this item only by the doctor's full name.
     */
    override val searchValue: String
        get() = doctor.fullName
}

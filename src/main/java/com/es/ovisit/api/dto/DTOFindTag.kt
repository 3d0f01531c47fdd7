package com.es.ovisit.api.dto

import android.os.Parcelable
import java.io.Serializable

/**
 * Implementers must also be Parcelable; only imageId may be null. Serializable, as the filter sheet's
 * result (an Event holding tags) is kept in saved state.
 */
interface DTOFindTag : Parcelable, Serializable {
    val id: Int
    val imageId: String?
    val name: String
    val doctorCount: Int
}

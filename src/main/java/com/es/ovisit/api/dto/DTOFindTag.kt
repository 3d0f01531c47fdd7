package com.es.ovisit.api.dto

import android.os.Parcelable

/**
 * Implementers must also be Parcelable; only imageId may be null.
 */
interface DTOFindTag : Parcelable {
    val id: Int
    val imageId: String?
    val name: String
    val doctorCount: Int
}

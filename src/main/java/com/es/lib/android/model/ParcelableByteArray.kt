/*
 * Wraps a byte array so that it can be parceled. Equality and hashing go by the array's contents
 * rather than by reference, which data class equality would otherwise use for arrays.
 */
package com.es.lib.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableByteArray(val data: ByteArray) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ParcelableByteArray

        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }
}

/*
 * Holds an identity with an optional password and renders them as HTTP Authorization values. Basic
 * uses the Base64 of identity:password and needs a password, while Bearer uses the identity as the
 * token.
 */
package com.es.lib.android.model

import android.os.Parcelable
import android.util.Base64
import kotlinx.parcelize.Parcelize

@Parcelize
data class Credentials(val identity: String, val password: String? = null) : Parcelable {
    companion object {
        const val BASIC = "Basic"
        const val BEARER = "Bearer"
    }

    private val basicBase64
        get() = Base64.encodeToString("$identity:${password!!}".toByteArray(), Base64.NO_WRAP)

    val basic get() = "$BASIC $basicBase64"
    val bearer get() = "$BEARER $identity"
}

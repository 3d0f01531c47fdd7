/*
 * Response with nullable result and data, where @JvmOverloads lets Java callers omit code and msg.
 */
package com.es.lib.android.dto

data class DTOResponseCompat<T> @JvmOverloads constructor(
    val result: DTOResultCompat?,
    val data: T?,
    val code: String? = null,
    val msg: String? = null
)

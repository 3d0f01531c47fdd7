package com.es.ovisit.api.dto

import java.util.Date

data class DTOMessage(
    val id: Long,
    val content: String,
    val fileId: String?,
    val link: String?,
    val own: Boolean,
    val type: String,
    val dateAdd: Date
) {
    /**
     * Exact, case-sensitive matches; any other type satisfies none of these.
     */
    fun isFiles() = type == "FILE"
    fun isSimple() = type == "SIMPLE"
    fun isLink() = type == "LINK"
    fun isImage() = type == "IMAGE"
}

/*
 * Holds a message whose type string is tested by four checks; since they compare distinct
 * literals, at most one is true.
 */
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
    val isFiles get() = type == "FILE"
    val isSimple get() = type == "SIMPLE"
    val isLink get() = type == "LINK"
    val isImage get() = type == "IMAGE"
}

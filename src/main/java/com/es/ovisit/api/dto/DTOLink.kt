/*
 * Pairs a string id with an optional URL.
 */
package com.es.ovisit.api.dto

data class DTOLink(
    val id: String,
    val url: String?
)

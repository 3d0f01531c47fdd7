/*
 * Pairs a consultation id and its doctor with that consultation's messages.
 */
package com.es.ovisit.api.dto

data class DTODialogConsultation(
    val id: Long,
    val doctor: DTOPerson,
    val messages: List<DTOMessage>
)

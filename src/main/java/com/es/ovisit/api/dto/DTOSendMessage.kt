/*
 * Carries one message string; as a data class, its equality and copy follow that field.
 */
package com.es.ovisit.api.dto

data class DTOSendMessage(val message: String)

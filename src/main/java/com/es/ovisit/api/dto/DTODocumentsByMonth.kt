/*
 * Groups a list of documents under one month date.
 */
package com.es.ovisit.api.dto

import java.util.Date

data class DTODocumentsByMonth(
    val month: Date,
    val items: List<DTODocument>
)

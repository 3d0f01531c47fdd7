/*
 * Pairs a name with an optional DTOScheduleDay, which defaults to null.
 */
package com.es.ovisit.ui.choosedate

import com.es.ovisit.api.dto.DTOScheduleDay

data class ItemForChooseDate(
  val name: String,
  val value: DTOScheduleDay? = null
)

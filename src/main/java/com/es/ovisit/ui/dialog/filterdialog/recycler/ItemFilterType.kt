/*
 * Lists the filter kinds, each holding the string resource id for its display name.
 */
package com.es.ovisit.ui.dialog.filterdialog.recycler

import com.es.ovisit.R

enum class ItemFilterType(val id: Int) {
    SPECIALTY(R.string.specialty),
    CLINIC(R.string.clinic),
    SITUATION(R.string.situation),
    SERVICE(R.string.service),
    TYPE_PAYMENT(R.string.type_payment);
}

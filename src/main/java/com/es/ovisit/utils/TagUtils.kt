/*
 * Keeps the search filter's chosen tags in step with the dialogs. It merges selection changes into
 * the chosen list, counts chosen tags per filter type for the filter rows, and marks which of a
 * list's tags are chosen. All comparisons go through same, so kind and id decide identity.
 */
package com.es.ovisit.utils

import com.es.ovisit.api.dto.DTOClinic
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.api.dto.DTOService
import com.es.ovisit.api.dto.DTOSpeciality
import com.es.ovisit.api.dto.DTOTag
import com.es.ovisit.api.dto.DTOTypePayment
import com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment.recycler.ItemSelection
import com.es.ovisit.ui.dialog.filterdialog.recycler.ItemFilterType
import com.es.ovisit.ui.dialog.filterdialog.recycler.RecyclerItemFilter

object TagUtils {

    /**
     * Tags of different kinds may share an id, so a tag is the same only with the same kind and id.
     */
    private fun same(first: DTOFindTag, second: DTOFindTag) =
        first.javaClass == second.javaClass && first.id == second.id

    /**
     * Any other kind maps to null, which matches no filter type, so listTagsToRecyclerItem never
     * counts it.
     */
    private fun type(tag: DTOFindTag) = when (tag) {
        is DTOSpeciality -> ItemFilterType.SPECIALTY
        is DTOClinic -> ItemFilterType.CLINIC
        is DTOTag -> ItemFilterType.SITUATION
        is DTOService -> ItemFilterType.SERVICE
        is DTOTypePayment -> ItemFilterType.TYPE_PAYMENT
        else -> null
    }

    /**
     * Applies the (tag, selected) pairs to the current tags: an unselected tag is removed, a
     * selected one is added when it is not there yet.
     */
    fun changeListTags(
        oldList: List<DTOFindTag>,
        newList: List<Pair<DTOFindTag, Boolean>>
    ): List<DTOFindTag> {
        // Example: old [A, B] with changes [(A, false), (C, true), (B, true)] keeps [B]. C is then
        // added, and B is skipped because it is already there, giving [B, C]. Order is kept, and
        // new tags go last.
        val result = oldList.filterNot { old -> newList.any { (tag, selected) -> !selected && same(old, tag) } }
        return result + newList.filter { (tag, selected) -> selected && result.none { same(it, tag) } }
            .map { it.first }
    }

    /**
     * One row per filter type, with the number of chosen tags of that type.
     */
    fun listTagsToRecyclerItem(tags: List<DTOFindTag>): List<RecyclerItemFilter> =
        ItemFilterType.values().map { filterType ->
            RecyclerItemFilter(filterType, tags.count { type(it) == filterType })
        }

    /**
     * A tag is marked checked when checkedItems holds one of the same kind and id.
     */
    fun listTagsToRecyclerSelectionItems(
        allItems: List<DTOFindTag>,
        checkedItems: List<DTOFindTag>
    ): List<ItemSelection> =
        allItems.map { tag -> ItemSelection(tag, checkedItems.any { same(it, tag) }) }
}

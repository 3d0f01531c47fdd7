/*
 * Represents one selectable option row in a FlexibleAdapter list, wrapping a DTOFindTag together
 * with its checked state. The adapter inflates the layout from getLayoutRes and hands the view to
 * createViewHolder. bindViewHolder then copies the tag name and isSelection into the Holder's text
 * and checkbox.
 */
package com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.databinding.ItemSelectionBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ItemSelection(val tag: DTOFindTag, var isSelection: Boolean = false) :
    AbstractFlexibleItem<ItemSelection.Holder>(), IFilterable<String> {

    /**
     * Two rows are equal only when both name and checked state match, so toggling isSelection
     * makes a row differ from its earlier copy. hashCode uses the name alone, which stays
     * consistent because equal rows always share a name; a null name hashes to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ItemSelection)
            return other.tag.name == tag.name && other.isSelection == isSelection
        return false
    }

    override fun hashCode(): Int {
        return tag.name.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) =
        Holder(ItemSelectionBinding.bind(view), adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder, position: Int, payloads: MutableList<Any>
    ) {
        holder.bind(tag, isSelection)
    }

    override fun getLayoutRes() = R.layout.item_selection

    /**
     * Matches a case-insensitive substring, so the constraint "card" keeps "Cardiology"; a null
     * constraint keeps every row.
     */
    override fun filter(constraint: String?): Boolean {
        if (constraint == null) return true
        // Items without a name always pass the filter
        return tag.name?.contains(constraint, true) ?: true
    }

    inner class Holder(
        val binding: ItemSelectionBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) :
        FlexibleViewHolder(binding.root, adapter) {

        fun bind(tag: DTOFindTag, isSelection: Boolean) {

            binding.titleCheckItem.text = tag.name
            binding.checkBox.isChecked = isSelection
        }
    }
}

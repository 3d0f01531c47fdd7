/*
 * Models the single "select all" row of the selector list, which carries only a checked state. The
 * adapter inflates item_selection_all, and bindViewHolder pushes isSelection into the Holder's
 * checkbox; there is no label to bind.
 */
package com.es.ovisit.ui.dialog.bottomsheetfilterselectorfragment.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.es.ovisit.R
import com.es.ovisit.databinding.ItemSelectionAllBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ItemSelectionAll(var isSelection: Boolean = false) :
    AbstractFlexibleItem<ItemSelectionAll.Holder>(),
    IFilterable<String> {

    /**
     * Equality and hashCode depend on isSelection alone, so any two instances in the same state
     * are equal; for example, two unchecked rows are equal and both hash to false.hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (other is ItemSelectionAll)
            return other.isSelection == isSelection
        return false
    }

    override fun hashCode(): Int {
        return isSelection.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = Holder(ItemSelectionAllBinding.bind(view), adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder, position: Int, payloads: MutableList<Any>
    ) {
        holder.bind(isSelection)
    }

    override fun getLayoutRes() = R.layout.item_selection_all

    /**
     * Always returns true, so this row stays visible whatever text is being filtered.
     */
    override fun filter(constraint: String?): Boolean {
        return true
    }

    inner class Holder(
        val binding: ItemSelectionAllBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter) {

        fun bind(isSelection: Boolean) {

            binding.checkBox.isChecked = isSelection
        }
    }
}

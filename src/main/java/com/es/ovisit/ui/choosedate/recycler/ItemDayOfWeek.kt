/*
 * Labels a grid column with the name of its ItemForChooseDate; it binds only that text and keeps
 * no selection state.
 */
package com.es.ovisit.ui.choosedate.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemDayOfWeekBinding
import com.es.ovisit.ui.choosedate.ItemForChooseDate
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Weekday header of the month grid; disabled, so a tap on it reaches no listener.
 */
class ItemDayOfWeek(val item: ItemForChooseDate) : AbstractFlexibleItem<ItemDayOfWeek.Holder>() {

    init {
        isEnabled = false
    }

    override fun getLayoutRes() = R.layout.item_day_of_week

    /**
     * Two headers wrapping equal items are equal and share a hash.
     */
    override fun equals(other: Any?) = other is ItemDayOfWeek && other.item == item

    override fun hashCode() = item.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(ItemDayOfWeekBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Only the label changes between bindings.
        holder.binding.root.text = item.name
    }

    /**
     * Inner, so the holder keeps a reference to its header item.
     */
    inner class Holder(
        val binding: ItemDayOfWeekBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter)
}

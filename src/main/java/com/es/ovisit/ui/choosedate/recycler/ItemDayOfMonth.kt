/*
 * Shows one day of the month grid, built from an ItemForChooseDate whose value decides whether the
 * cell is enabled and whose name is the label. Binding sets the label, marks the cell activated
 * when the adapter has it selected, and picks the text colour.
 */
package com.es.ovisit.ui.choosedate.recycler

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemDayOfMonthBinding
import com.es.ovisit.ui.choosedate.ItemForChooseDate
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Day cell of the month grid. Only a day with a schedule can be tapped; the chosen day is the
 * adapter's selection, shown as the activated state.
 */
class ItemDayOfMonth(val item: ItemForChooseDate) : AbstractFlexibleItem<ItemDayOfMonth.Holder>() {

    init {
        isEnabled = item.value != null
    }

    override fun getLayoutRes() = R.layout.item_day_of_month

    /**
     * Equality follows the wrapped item, so two cells wrapping equal items are equal and share a
     * hash.
     */
    override fun equals(other: Any?) = other is ItemDayOfMonth && other.item == item

    override fun hashCode() = item.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(ItemDayOfMonthBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.binding.root.apply {
            text = item.name
            // Read on every bind, so a selection change shows up once the position is rebound.
            isActivated = adapter.isSelected(position)
            // Inside apply, isEnabled and context belong to the root view, so the colour follows
            // the view's enabled state rather than reading the item's field directly.
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (isEnabled) R.color.dark_color_text else R.color.gray_color
                )
            )
        }
    }

    inner class Holder(
        val binding: ItemDayOfMonthBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter)
}

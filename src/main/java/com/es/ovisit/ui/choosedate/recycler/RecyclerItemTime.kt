/*
 * Lists one consultation slot: it wraps a DTOScheduleConsultation and, on binding, formats the
 * slot's dateStart as a time of day with DateFormatter.onlyTime in the zone given at construction.
 */
package com.es.ovisit.ui.choosedate.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOScheduleConsultation
import com.es.ovisit.databinding.ItemChooseTimeBinding
import com.es.ovisit.utils.DateFormatter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.TimeZone

/**
 * A free consultation time, shown as its start in the given time zone.
 */
class RecyclerItemTime(
    val item: DTOScheduleConsultation,
    private val timeZone: TimeZone?
) : AbstractFlexibleItem<RecyclerItemTime.Holder>() {

    override fun getLayoutRes() = R.layout.item_choose_time

    /**
     * timeZone is left out, so the same consultation shown in two zones gives two equal items.
     */
    override fun equals(other: Any?) = other is RecyclerItemTime && other.item == item

    override fun hashCode() = item.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(ItemChooseTimeBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // The time zone, possibly null, is passed on as is; how null is handled is left to
        // DateFormatter.
        holder.binding.textItem.text = DateFormatter.onlyTime(item.dateStart, timeZone)
    }

    /**
     * Inner class, so each holder refers back to its time item.
     */
    inner class Holder(
        val binding: ItemChooseTimeBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter)
}

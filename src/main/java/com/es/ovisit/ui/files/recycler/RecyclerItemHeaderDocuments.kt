/*
 * A FlexibleAdapter header row that shows the month and year of one date. The date and an optional
 * time zone are passed to DateFormatter. The holder is an inner class, so it reads timeZone from
 * the item that created it.
 */
package com.es.ovisit.ui.files.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemHeaderFileBinding
import com.es.ovisit.utils.DateFormatter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Date
import java.util.TimeZone

class RecyclerItemHeaderDocuments(val date: Date,
                                  val timeZone: TimeZone?) :
    AbstractHeaderItem<RecyclerItemHeaderDocuments.Holder>() {
    /**
     * The header is created hidden and cannot be selected, so it stays out of selection.
     */
    init {
        isHidden = true
        isSelectable = false
    }

    override fun getLayoutRes() = R.layout.item_header_file
    /**
     * The hash code comes from the date, but equals always returns false, so two headers for the
     * same month never count as equal.
     */
    override fun hashCode() = date.hashCode()
    override fun equals(other: Any?) = false

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): Holder {
        val binding = ItemHeaderFileBinding.bind(view)
        return Holder(binding, adapter)
    }

    /**
     * The adapter and payloads are not used. Each bind formats the stored date again.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
                                holder: Holder,
                                position: Int,
                                payloads: MutableList<Any>?) {
        holder.bind(date)
    }

    inner class Holder(val binding: ItemHeaderFileBinding,
                       adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(binding.root, adapter) {

        fun bind(date: Date) {
            binding.run {
                // timeZone may be null and is passed to DateFormatter unchanged. The same date can
                // show a different month depending on the zone.
                name.text = DateFormatter.monthWithYear(date, timeZone)
            }
        }
    }
}

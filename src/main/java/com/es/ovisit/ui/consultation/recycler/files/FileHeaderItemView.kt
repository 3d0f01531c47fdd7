/*
 * Describes a hidden, non-selectable section header for a list of consultation files, labelled
 * with the month and year of its date. The adapter inflates the layout, createViewHolder wraps it
 * in a Holder, and bindViewHolder passes the date to Holder.bind, which formats it with the item's
 * timeZone.
 */
package com.es.ovisit.ui.consultation.recycler.files

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemConsultationFileHeaderBinding
import com.es.ovisit.utils.DateFormatter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.util.Date
import java.util.TimeZone

class FileHeaderItemView(val date: Date, val timeZone: TimeZone?): AbstractHeaderItem<FileHeaderItemView.Holder>() {

    /**
     * The header starts hidden and cannot be selected, so whether it is shown is left to the
     * adapter's header settings.
     */
    init {
        isHidden = true
        isSelectable = false
    }

    /**
     * Equality uses only the exact Date, to the millisecond, and ignores timeZone. Two headers for
     * the same month with different dates therefore count as different items.
     */
    override fun equals(other: Any?): Boolean {
        return other is FileHeaderItemView && date == other.date
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_consultation_file_header
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(ItemConsultationFileHeaderBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(date)
    }

    inner class Holder(
        val binding: ItemConsultationFileHeaderBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleViewHolder(binding.root, adapter) {

        fun bind(date: Date) {
            binding.title.text = DateFormatter.monthWithYear(date, timeZone)
        }
    }
}

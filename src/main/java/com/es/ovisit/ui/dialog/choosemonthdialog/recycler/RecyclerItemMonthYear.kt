/*
 * Wraps one schedule month as a FlexibleAdapter row that shows the year as text and the month name
 * looked up from the R.array.month string array. Equality and hashing use only the year and value
 * fields, so rows built from different objects with the same pair count as the same item.
 */
package com.es.ovisit.ui.dialog.choosemonthdialog.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOScheduleMonth
import com.es.ovisit.databinding.ItemChooseMonthBinding
import com.es.ovisit.utils.Utils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RecyclerItemMonthYear(
    val item: DTOScheduleMonth
) : AbstractFlexibleItem<RecyclerItemMonthYear.Holder>() {

    override fun equals(other: Any?): Boolean {
        if (other is RecyclerItemMonthYear) {
            // The two rows are equal only when their months share the year and the value field.
            return (other.item.year == item.year) && (other.item.value == item.value)
        }
        return false
    }

    /**
     * Agrees with equals because equal rows have equal sums. Year 5 with value 3 and year 4 with
     * value 4 both give 8, and equals still tells such rows apart.
     */
    override fun hashCode(): Int = item.year + item.value

    override fun getLayoutRes(): Int = R.layout.item_choose_month

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(ItemChooseMonthBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads and position are ignored, so every bind redraws both fields.
        holder.bind(item)
    }

    inner class Holder(
        val binding: ItemChooseMonthBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter) {
        fun bind(item: DTOScheduleMonth) {
            binding.apply {
                year.text = item.year.toString()
                month.text = Utils.getNameOfMonth(
                    item.value,
                    root.resources.getStringArray(R.array.month)
                )
            }
        }
    }
}

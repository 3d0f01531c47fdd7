/*
 * Models one row of a filter list shown through a FlexibleAdapter: a filter kind plus a count. The
 * adapter inflates the item_filter layout, the item wraps that view in a view-binding holder, and
 * each bind writes the kind's name and shows the count only when it is positive.
 */
package com.es.ovisit.ui.dialog.filterdialog.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemFilterBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RecyclerItemFilter(val item: ItemFilterType, val count: Int) : AbstractFlexibleItem<RecyclerItemFilter.Holder>() {

    /**
     * Rows are equal only when both kind and count match; null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RecyclerItemFilter) {
            other.item == item && other.count == count
        } else false
    }

    // Consistent with equals: built from item and count
    override fun hashCode(): Int {
        return 31 * item.hashCode() + count
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_filter
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        // Binds to the already inflated view rather than inflating a new one.
        val binding = ItemFilterBinding.bind(view)
        return Holder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: List<Any>
    ) {
        // Position and payloads are ignored, so every bind rewrites the whole row.
        holder.bind(item, count)
    }

    inner class Holder(
        val binding: ItemFilterBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter) {
        fun bind(item: ItemFilterType, count: Int) {
            with(binding) {
                // The int is read as a string resource id.
                filterName.setText(item.id)
                // Both branches set visibility because holders are reused: a count of 3 shows "3",
                // while a later count of 0 must hide the view again with GONE so it takes no
                // space.
                if (count > 0) {
                    filterCount.text = count.toString()
                    filterCount.visibility = View.VISIBLE
                } else filterCount.visibility = View.GONE
            }
        }
    }
}

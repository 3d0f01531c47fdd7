/*
 * Renders one workplace name, given as a plain string, in the hospitalName view of the
 * item_hospital layout.
 */
package com.es.ovisit.ui.signupconsultation.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemHospitalBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RecyclerItemWorkPlace(
        val item: String
) : AbstractFlexibleItem<RecyclerItemWorkPlace.Holder>() {

    /**
     * Compared by the string alone, so two rows with the same name are equal and share a hash.
     */
    override fun equals(other: Any?): Boolean =
            other is RecyclerItemWorkPlace && other.item == item

    override fun hashCode(): Int = item.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_hospital

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder = Holder(ItemHospitalBinding.bind(view), adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: Holder,
            position: Int,
            payloads: MutableList<Any?>?
    ) {
        // The string is shown exactly as given, with no formatting.
        holder.binding.hospitalName.text = item
    }

    /**
     * Nested class, so a holder keeps no reference to its row item.
     */
    class Holder(
            val binding: ItemHospitalBinding,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter)
}

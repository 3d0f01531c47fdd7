/*
 * Renders one DTOEducation entry as a list row: binding writes the organization and the
 * qualification into the hospitalName text view as two lines, and equality follows the wrapped
 * entry.
 */
package com.es.ovisit.ui.signupconsultation.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOEducation
import com.es.ovisit.databinding.ItemEducationalBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RecyclerItemEducation(
        val item: DTOEducation
) : AbstractFlexibleItem<RecyclerItemEducation.Holder>() {

    override fun equals(other: Any?): Boolean =
            other is RecyclerItemEducation && other.item == item

    override fun hashCode(): Int = item.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_educational

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder = Holder(ItemEducationalBinding.bind(view), adapter)

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: Holder,
            position: Int,
            payloads: MutableList<Any?>?
    ) {
        // For organization A and qualification B the view shows A, a line break, then B; a null
        // field would appear as the word null, as string templates render it.
        holder.binding.hospitalName.text = "${item.organization}\n${item.qualification}"
    }

    /**
     * Nested, so the holder holds no reference to the row item.
     */
    class Holder(
            val binding: ItemEducationalBinding,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter)
}

/*
 * Shows a DTOFindTag as one FlexibleAdapter row with its name, doctor count and icon. createList
 * wraps a list of DTOs into items. The adapter then takes the layout from getLayoutRes, binds it
 * through view binding in createViewHolder and pushes the tag into Holder.bind from
 * bindViewHolder.
 */
package com.es.ovisit.ui.search.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOFindTag
import com.es.ovisit.databinding.ItemFindDoctorBinding
import com.es.ovisit.utils.ImageLoader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class SearchTagViewItem(
        val item: DTOFindTag
) : AbstractFlexibleItem<SearchTagViewItem.Holder>() {

    /**
     * Identity is the tag id alone, so two items with the same id but a different name or count
     * count as the same row for the adapter.
     */
    override fun equals(other: Any?): Boolean =
            if (other is SearchTagViewItem) {
                item.id == other.item.id
            } else {
                false
            }

    /**
     * Hashes only the id, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = item.id.hashCode()

    override fun getLayoutRes(): Int = R.layout.item_find_doctor

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        val binding = ItemFindDoctorBinding.bind(view)
        return Holder(binding, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: Holder,
            position: Int,
            payloads: MutableList<Any?>?
    ) {
        // Payloads are ignored; every bind redraws all fields.
        holder.bind(item)
    }

    inner class Holder(
            val binding: ItemFindDoctorBinding,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter) {
        fun bind(item: DTOFindTag) {
            binding.apply {
                // A count of zero or below hides the label, but its text is still set on the next
                // line.
                countExpert.visibility = if (item.doctorCount > 0) View.VISIBLE else View.GONE
                // doctorCount both picks the plural form and fills the format argument; for
                // example, 3 selects the resource's form for 3 and prints 3.
                countExpert.text = root.context.resources.getQuantityString(
                        R.plurals.doctor_count,
                        item.doctorCount,
                        item.doctorCount
                )
                header.text = item.name

                // The URL is built from imageId, and R.drawable.photo is passed as the
                // placeholder.
                ImageLoader.loadImage(
                        root.context, Const.getFileUrl(item.imageId), icon, placeholder = R.drawable.photo)
            }
        }

    }

    companion object {
        /**
         * Keeps the input order, one item per tag.
         */
        fun createList(items: List<DTOFindTag>): List<SearchTagViewItem> =
                items.map { item -> SearchTagViewItem(item) }
    }

}

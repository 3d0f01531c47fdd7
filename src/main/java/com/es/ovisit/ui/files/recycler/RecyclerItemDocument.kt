/*
 * Wraps one DTODocument as a FlexibleAdapter row that binds the layout through ItemFileBinding,
 * shows the file name and sends row clicks to the holder's click handling.
 */
package com.es.ovisit.ui.files.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.lib.android.extension.throttledClicks
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTODocument
import com.es.ovisit.databinding.ItemFileBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

@Suppress("EqualsOrHashCode")
class RecyclerItemDocument(val item: DTODocument) : AbstractFlexibleItem<RecyclerItemDocument.Holder>() {
    override fun getLayoutRes() = R.layout.item_file
    /**
     * Every instance of this class shares one hash code.
     */
    override fun hashCode() = javaClass.hashCode()

    /**
     * Always false, so two items never compare equal, even when they wrap the same document.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): Holder {
        val binding = ItemFileBinding.bind(view)
        return Holder(binding, adapter)
    }

    /**
     * Payloads are ignored, so every bind redraws the whole row from item.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
                                holder: Holder,
                                position: Int,
                                payloads: List<Any>?) {
        holder.bind(item)
    }

    inner class Holder(val binding: ItemFileBinding,
                       adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(binding.root, adapter) {

        fun bind(item: DTODocument) {
            binding.run {
                name.text = item.fileName
                // The click listener is set again on each bind, and clicks are throttled before
                // reaching FlexibleViewHolder's onClick.
                root.throttledClicks { onClick(root) }
            }
        }
    }
}

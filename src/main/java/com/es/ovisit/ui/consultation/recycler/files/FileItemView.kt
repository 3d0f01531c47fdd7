/*
 * Represents one consultation file as a row showing its file name and a checkbox whose state is
 * stored in the item's isSelection. bindViewHolder passes the file, the current flag and a
 * callback that writes back into this item, so the check state survives view recycling.
 */
package com.es.ovisit.ui.consultation.recycler.files

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTODocument
import com.es.ovisit.databinding.ItemConsultationFileBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class FileItemView(val file: DTODocument, var isSelection: Boolean = false):
    AbstractFlexibleItem<FileItemView.Holder>() {

    /**
     * Rows match by file id alone, so two items for the same document id are treated as one row.
     */
    override fun equals(other: Any?): Boolean {
        return other is FileItemView && file.id == other.file.id
    }

    override fun hashCode(): Int {
        return file.id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_consultation_file
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(ItemConsultationFileBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(file, isSelection) { isSelection = it }
    }

    inner class Holder(
        val binding: ItemConsultationFileBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): FlexibleViewHolder(binding.root, adapter) {

        fun bind(file: DTODocument, isSelection: Boolean, callback: (Boolean) -> Unit) {
            // The listener is replaced before isChecked is set. A recycled holder still carries
            // the previous item's listener, which would otherwise fire and overwrite that item's
            // isSelection. Setting isChecked then fires the new listener with the value the item
            // already holds.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked -> callback(isChecked) }
            binding.fileName.text = file.fileName
            binding.checkBox.isChecked = isSelection
        }
    }

}

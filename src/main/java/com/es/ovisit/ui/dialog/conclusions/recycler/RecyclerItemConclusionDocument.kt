/*
 * Wraps one DTODocument as a FlexibleAdapter list row that shows the document's file name and
 * sends taps back through the adapter's click handling. The adapter inflates the layout named by
 * getLayoutRes, passes that view to createViewHolder to get a Holder, and then calls
 * bindViewHolder, which copies the document into the row. Rows are identified by document id
 * alone.
 */
package com.es.ovisit.ui.dialog.conclusions.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.lib.android.extension.throttledClicks
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTODocument
import com.es.ovisit.databinding.ItemConclusionDocumentBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RecyclerItemConclusionDocument(val document: DTODocument) :
    AbstractFlexibleItem<RecyclerItemConclusionDocument.Holder>() {
    /**
     * Two items are equal when their documents share an id, even if the file names differ;
     * hashCode below uses the same id, so equal items also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is RecyclerItemConclusionDocument && other.document.id == document.id
    }

    override fun hashCode(): Int {
        return document.id.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ): Holder {
        val binding = ItemConclusionDocumentBinding.bind(view)
        return Holder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        // Payloads are ignored, so every bind, partial or full, resets the file name and the click
        // handler.
        holder.bind(document)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_conclusion_document
    }

    /**
     * The holder is an inner class, but bind reads the document passed in rather than the outer
     * item's, so a recycled holder shows whichever item bound it last.
     */
    inner class Holder(
        val binding: ItemConclusionDocumentBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ) : FlexibleViewHolder(binding.root, adapter) {
        fun bind(document: DTODocument) {
            with(binding) {
                fileName.text = document.fileName
                // Forward throttled root clicks to the adapter's item click handling
                root.throttledClicks {
                    this@Holder.onClick(root)
                }
            }
        }
    }
}

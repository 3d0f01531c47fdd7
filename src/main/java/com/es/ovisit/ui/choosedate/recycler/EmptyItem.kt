/*
 * Fills a grid slot with the empty_item layout and binds no data; the adapter creates the holder
 * from the layout's binding and calls the empty bind step on each reuse.
 */
package com.es.ovisit.ui.choosedate.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.EmptyItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Blank cell before the first day of the month; disabled, so a tap on it reaches no listener.
 */
class EmptyItem : AbstractFlexibleItem<EmptyItem.Holder>() {

    init {
        isEnabled = false
    }

    override fun getLayoutRes() = R.layout.empty_item

    /**
     * Each blank cell is its own item, so a grid with several of them keeps them all.
     */
    override fun equals(other: Any?) = other === this

    /**
     * Agrees with the identity-based equals, keeping the equals and hashCode contract.
     */
    override fun hashCode() = System.identityHashCode(this)

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(EmptyItemBinding.bind(view), adapter)
    }

    /**
     * Nothing to set: the layout is blank and carries no per-item data.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
    }

    /**
     * An inner class, so each holder keeps a reference to the item that created it.
     */
    inner class Holder(
        val binding: EmptyItemBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter)
}

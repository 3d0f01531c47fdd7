/*
 * Shows one TypeItemInfo as a FlexibleAdapter row. createViewHolder binds the item_info layout
 * into a Holder, and every bindViewHolder call writes the item's header and description string
 * resources into that row, ignoring position and payloads.
 */
package com.es.ovisit.ui.profile.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemInfoBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class ItemInfo(
  val item: TypeItemInfo
) : AbstractFlexibleItem<ItemInfo.Holder>() {
  override fun getLayoutRes() = R.layout.item_info

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): Holder {
    return Holder(ItemInfoBinding.bind(view), adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    holder: Holder,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    holder.bind(item)
  }

  /**
   * This always returns false, even against itself, so equality-based lookups in the adapter never
   * match an instance; hashCode keeps the default identity-based value.
   */
  override fun equals(other: Any?): Boolean = false

  override fun hashCode(): Int = super.hashCode()

  inner class Holder(
    val binding: ItemInfoBinding,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ) : FlexibleViewHolder(binding.root, adapter) {
    fun bind(item: TypeItemInfo) = with(binding) {
      header.setText(item.header)
      description.setText(item.description)
    }
  }
}

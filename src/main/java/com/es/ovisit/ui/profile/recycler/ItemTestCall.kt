/*
 * Renders one FlexibleAdapter row from the item_test_call layout. createViewHolder wraps the bound
 * layout in a Holder, and each bindViewHolder call hands the stored name to it, ignoring position
 * and payloads.
 */
package com.es.ovisit.ui.profile.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemTestCallBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Item that shows the given full name together with the test call notice
 */
class ItemTestCall(
  private val fio: String
) : AbstractFlexibleItem<ItemTestCall.Holder>() {

  override fun getLayoutRes() = R.layout.item_test_call

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): Holder {
    return Holder(ItemTestCallBinding.bind(view), adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    holder: Holder,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    holder.bind(fio)
  }

  /**
   * This always returns false, even against itself, so the adapter's equality checks never treat
   * two rows, or one row and itself, as the same item.
   */
  override fun equals(other: Any?): Boolean = false

  override fun hashCode(): Int = super.hashCode()

  inner class Holder(
    val binding: ItemTestCallBinding,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ) : FlexibleViewHolder(binding.root, adapter) {
    fun bind(fio: String) = with(binding) {
      // The header gets the raw string, while the description passes a resource id that setText
      // resolves to text.
      header.setText(fio)
      description.setText(R.string.test_call)
    }
  }
}

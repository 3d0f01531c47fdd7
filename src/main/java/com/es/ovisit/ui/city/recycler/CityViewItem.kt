/*
 * Adapts a DTOCity into a FlexibleAdapter list row with a radio button, keeping the checked state
 * on the item and pushing it into the holder on each bind. Equality and hashing use only city.id,
 * so two items for the same city match whatever their checked value. Filtering matches the city
 * name case-insensitively. Checking the radio forwards to the holder's click handling.
 */
package com.es.ovisit.ui.city.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOCity
import com.es.ovisit.databinding.ItemCityBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class CityViewItem(
  val city: DTOCity,
  public var checked: Boolean
): AbstractFlexibleItem<CityViewItem.Holder>(), IFilterable<String> {

  override fun equals(other: Any?): Boolean {
    return other is CityViewItem && other.city.id == city.id
  }

  override fun hashCode(): Int {
    return city.id.hashCode()
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): Holder {
    val binding = ItemCityBinding.bind(view)
    return Holder(binding, adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    holder: Holder,
    position: Int,
    payloads: MutableList<Any>?
  ) = holder.bind(city, checked)

  /**
   * A null constraint keeps every item; for example "par" matches the name "Paris" because the
   * match ignores case.
   */
  override fun filter(constraint: String?): Boolean =
    constraint?.let { city.name.contains(it, true) } ?: true

  override fun getLayoutRes(): Int = R.layout.item_city

  inner class Holder(
    val binding: ItemCityBinding,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): FlexibleViewHolder(binding.root, adapter) {

    fun bind(city: DTOCity, checked: Boolean) {
      binding.radio.text = city.name
      // A recycled holder's listener belongs to its previous row and must not see this change.
      binding.radio.setOnCheckedChangeListener(null)
      binding.radio.isChecked = checked
      // Only a change to checked triggers onClick; unchecking does nothing here.
      binding.radio.setOnCheckedChangeListener { _, isChecked ->
        if (isChecked)
          onClick(binding.root)
      }
    }
  }
}

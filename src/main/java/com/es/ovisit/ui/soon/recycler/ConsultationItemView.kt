/*
 * Displays one consultation as a row in a FlexibleAdapter list, using the item_soon_consultation
 * layout. The adapter calls createViewHolder to bind the inflated view into an
 * ItemSoonConsultationBinding, then calls bindViewHolder, which fills that holder from the item.
 * Every date and time on the row is formatted in the timeZone passed to the constructor, and the
 * same zone supplies the short zone label. Row identity comes from the consultation id, so an
 * updated DTO with the same id counts as the same row.
 */
package com.es.ovisit.ui.soon.recycler

import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.es.lib.android.extension.context
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.helper.Numbers
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOConsultation
import com.es.ovisit.databinding.ItemSoonConsultationBinding
import com.es.ovisit.utils.DateFormatter
import com.es.ovisit.utils.ImageLoader

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import java.util.TimeZone

class ConsultationItemView(
  val item: DTOConsultation,
  val timeZone: TimeZone?
) : AbstractFlexibleItem<ConsultationItemView.Holder>() {

  /**
   * Only the consultation id is compared, so a change of time, status or price does not make the
   * row a different item.
   */
  override fun equals(other: Any?) = other is ConsultationItemView
      && item.id == other.item.id

  /**
   * All instances return the class hash, which stays consistent with equals because items that are
   * equal always share the same class.
   */
  override fun hashCode() = javaClass.hashCode()

  override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): Holder {
    val binding = ItemSoonConsultationBinding.bind(view)
    return Holder(binding, adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
    holder: Holder,
    position: Int,
    payloads: List<Any?>?
  ) {
    // Payloads are ignored, so every bind rewrites all fields of the row.
    holder.bind(item)
  }

  override fun getLayoutRes() = R.layout.item_soon_consultation

  inner class Holder(val binding: ItemSoonConsultationBinding, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>)
      : FlexibleViewHolder(binding.root, adapter) {

    fun bind(item: DTOConsultation) {
      binding.buttonStart.apply {
        // waitEnding sets both the label and the background: true gives the wait text on a yellow
        // button, and false gives the start text on the default button.
        text = binding.context.getString(if (item.waitEnding) R.string.wait else R.string.start)
        background = ResourcesCompat.getDrawable(binding.context.resources,
          if (item.waitEnding) R.drawable.button_yellow else R.drawable.button, null)
        // A button tap is sent to the holder's own onClick with the root view, so
        // FlexibleViewHolder handles it as a click on the row, throttled against repeated taps.
        throttledClicks { onClick(binding.root) }
      }
      // Clearing the root listener means tapping elsewhere on the row does nothing, and only the
      // start button reacts.
      binding.root.setOnClickListener(null)

      binding.name.text = item.doctor?.fullName
      binding.specialization.text = item.doctor?.getFirstSpecialities
      ImageLoader.loadImage(binding.root.context, Const.getFileUrl(item.doctor?.avatarId), binding.photo, placeholder = R.drawable.photo)
      binding.consultationTime.text = binding.context.getString(R.string.consultation_length, item.length)
      binding.date.text = DateFormatter.onlyDate(item.dateStart, timeZone)
      binding.time.text = "${DateFormatter.onlyTime(item.dateStart, timeZone)} — ${DateFormatter.onlyTime(item.dateEnd, timeZone)}"
      // When timeZone is null the zone label gets null text, so it shows nothing.
      binding.timezone.text = timeZone?.getDisplayName(false, TimeZone.SHORT)
      binding.clinicName.text = item.doctor?.clinic?.name
      // Pay type id 1 shows the price formatted as a sum in the cost string; a missing price is
      // passed to formatSum as -1. Any other pay type shows its name instead of a price.
      if (item.payType.id == 1) {
        binding.typePayment.text = binding.root.context.getString(R.string.cost_rub, Numbers.formatSum(item.price ?: -1))
      } else {
        binding.typePayment.text = item.payType.name
      }
    }
  }
}

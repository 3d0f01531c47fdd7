/*
 * Renders one consultation as a row of a FlexibleAdapter history list. The item holds the
 * consultation and an optional time zone. The adapter inflates the layout and creates a Holder
 * over its view binding. bindViewHolder then passes the consultation to Holder.bind, which fills
 * the doctor, date, time, clinic and payment fields and wires the two buttons to the holder's
 * click handling.
 */
package com.es.ovisit.ui.history.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.lib.android.extension.context
import com.es.lib.android.extension.throttledClicks
import com.es.lib.android.helper.Numbers
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOConsultation
import com.es.ovisit.databinding.ItemHistoryConsultationBinding
import com.es.ovisit.utils.DateFormatter
import com.es.ovisit.utils.ImageLoader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder
import java.util.TimeZone

class RecyclerItemHistoryConsultation(
    val item: DTOConsultation,
    val timeZone: TimeZone?
) : AbstractFlexibleItem<RecyclerItemHistoryConsultation.Holder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_history_consultation
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): Holder {
        return Holder(ItemHistoryConsultationBinding.bind(view), adapter)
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
     * All instances share one hash code, and equals returns false even for the same instance, so
     * the adapter never treats two items as the same entry.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return false
    }

    inner class Holder(val binding: ItemHistoryConsultationBinding, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        ExpandableViewHolder(binding.root, adapter) {

        fun bind(item: DTOConsultation) {
            // Both buttons forward the clicked view to the ExpandableViewHolder's onClick, and
            // throttledClicks limits repeated taps.
            binding.dialogHistory.throttledClicks {
                onClick(binding.dialogHistory)
            }
            binding.expertOpinion.throttledClicks {
                onClick(binding.expertOpinion)
            }

            binding.name.text = item.doctor?.fullName
            val url = Const.getFileUrl(item.doctor?.avatarId)
            ImageLoader.loadImage(binding.root.context, url, binding.photo, placeholder = R.drawable.photo)

            binding.consultationTime.text = binding.context.getString(R.string.consultation_length, item.length)
            binding.date.text = DateFormatter.onlyDate(item.dateStart, timeZone)
            // Shows the range as "start — end", with both ends formatted in the item's time zone.
            binding.time.text = "${
                DateFormatter.onlyTime(item.dateStart, timeZone)
            } — ${
                DateFormatter.onlyTime(item.dateEnd, timeZone)
            }"
            // Uses the zone's short standard-time name, since false turns off the daylight form;
            // with no zone the text is set to null.
            binding.timezone.text = timeZone?.getDisplayName(false, TimeZone.SHORT)
            binding.clinicName.text = item.doctor?.clinic?.name
            binding.specialization.text = item.doctor?.getFirstSpecialities

            // Pay type id 1 shows the price through cost_rub, with a missing price formatted as
            // -1; any other id shows the pay type's name instead.
            if (item.payType.id == 1)
                binding.typePayment.text = binding.root.context.getString(R.string.cost_rub, Numbers.formatSum(item.price ?: -1))
            else binding.typePayment.text = item.payType.name
        }
    }
}

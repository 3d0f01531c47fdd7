/*
 * Binds a message to the item_message_my layout, filling the same fields the doctor-side item
 * fills: text, time of adding in timeZone, and an attachment icon. bindViewHolder hands the
 * message to Holder.bind. There, a tap on the message area is passed to the holder's onClick only
 * for link, image or file messages, so plain text messages ignore taps.
 */
package com.es.ovisit.ui.consultation.recycler.messages

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.es.lib.android.extension.throttledClicks
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOMessage
import com.es.ovisit.databinding.ItemMessageMyBinding
import com.es.ovisit.utils.DateFormatter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder
import java.util.TimeZone

class MessageMyItemView(val message: DTOMessage, val timeZone: TimeZone?):
    AbstractFlexibleItem<MessageMyItemView.Holder>() {

    /**
     * Equality checks the class as well as the id, so a MessageDoctorItemView sharing this message
     * id stays a separate item.
     */
    override fun equals(other: Any?): Boolean {
        return (other is MessageMyItemView) && message.id == other.message.id
    }

    override fun hashCode(): Int {
        return message.id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_message_my
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(ItemMessageMyBinding.bind(view), adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(message)
    }

    inner class Holder(
        val binding: ItemMessageMyBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ExpandableViewHolder(binding.root, adapter) {

        fun bind(message: DTOMessage) {
            binding.apply {
                // With isLink set, the content is treated as HTML with CSS colours applied.
                // Otherwise it is set unchanged as plain text.
                textMessage.text = if (message.isLink) HtmlCompat.fromHtml(message.content, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS) else message.content
                time.text = DateFormatter.onlyTime(message.dateAdd, timeZone)
                // The icon shows if either flag is true. For example, an image with isFiles false
                // still shows it.
                fileIcon.isVisible = message.isImage || message.isFiles
                messageArea.throttledClicks {
                    if (message.isLink || message.isImage || message.isFiles) onClick(root)
                }
            }
        }
    }
}

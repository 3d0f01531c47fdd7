/*
 * Shows a message from the doctor as a chat row with its text, the time it was added in the given
 * timeZone, and a file icon when it has attachments. bindViewHolder passes the message to
 * Holder.bind, which fills the views and registers a handler on the message area. Only link, image
 * or file messages forward that tap to the holder's onClick, so the adapter's click handling can
 * respond.
 */
package com.es.ovisit.ui.consultation.recycler.messages

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.es.lib.android.extension.throttledClicks
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOMessage
import com.es.ovisit.databinding.ItemMessageDoctorBinding
import com.es.ovisit.utils.DateFormatter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder
import java.util.TimeZone

class MessageDoctorItemView(val message: DTOMessage, val timeZone: TimeZone?):
    AbstractFlexibleItem<MessageDoctorItemView.Holder>() {

    /**
     * Identity is the message id plus this class, so a MessageMyItemView with the same id is not
     * equal to this item.
     */
    override fun equals(other: Any?): Boolean {
        return (other is MessageDoctorItemView) && message.id == other.message.id
    }

    override fun hashCode(): Int {
        return message.id.hashCode()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_message_doctor
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        return Holder(ItemMessageDoctorBinding.bind(view), adapter)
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
        val binding: ItemMessageDoctorBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ExpandableViewHolder(binding.root, adapter) {

        fun bind(message: DTOMessage) {
            binding.apply {
                // Link messages are parsed as HTML that keeps CSS colours. Every other message is
                // shown as raw text, so any markup in it appears literally.
                textMessage.text = if (message.isLink) HtmlCompat.fromHtml(message.content, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS) else message.content
                time.text = DateFormatter.onlyTime(message.dateAdd, timeZone)
                fileIcon.isVisible = message.isImage || message.isFiles
                // The handler is registered again on each bind, so a recycled holder reacts to the
                // message it now shows rather than an earlier one.
                messageArea.throttledClicks {
                    if (message.isLink || message.isImage || message.isFiles) onClick(root)
                }
            }
        }
    }
}

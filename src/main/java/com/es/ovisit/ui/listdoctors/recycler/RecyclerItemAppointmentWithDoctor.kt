/*
 * Builds a FlexibleAdapter list item that shows one DTOPerson as a doctor card with a name,
 * qualification, clinic, avatar and a row of text chips laid out by a ConstraintLayout Flow. The
 * item builds its Holder from the inflated layout's binding, and bindViewHolder passes the person
 * and booking flag to Holder.bind, which rebuilds the chips on every bind. Chips are TextViews
 * made by createView. Each one is added both to the root and to the Flow, and kept in
 * listAddedViews so the next bind can remove it.
 */
package com.es.ovisit.ui.listdoctors.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.es.lib.android.extension.getPx
import com.es.lib.android.extension.throttledClicks
import com.es.ovisit.Const
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTOPerson
import com.es.ovisit.databinding.ItemAppointmentWithDoctorBinding
import com.es.ovisit.utils.ImageLoader

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import java.util.TimeZone

class RecyclerItemAppointmentWithDoctor(
    val item: DTOPerson,
    val timeZone: TimeZone?,
    val isUserEnabledBooking: Boolean
) : AbstractFlexibleItem<RecyclerItemAppointmentWithDoctor.Holder>() {

    /**
     * Equality and hashing use only item.id, so the adapter treats two items for the same person
     * as one entry even when other fields differ; the two methods must stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RecyclerItemAppointmentWithDoctor) {
            return other.item.id == item.id
        }
        return false
    }

    override fun hashCode(): Int {
        return item.id.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        val binding = ItemAppointmentWithDoctorBinding.bind(view)
        return Holder(binding, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bind(item, isUserEnabledBooking)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_appointment_with_doctor
    }

    inner class Holder(
        val binding: ItemAppointmentWithDoctorBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter) {
        /**
         * Chips this holder added to root. A recycled holder would otherwise keep the previous
         * person's chips, so bind clears them first.
         */
        var listAddedViews = mutableListOf<View>()
        fun bind(item: DTOPerson, isUserEnabledBooking: Boolean) {
            listAddedViews.forEach { binding.root.removeView(it) }
            listAddedViews.clear()
            binding.apply {
                // The start button forwards to FlexibleViewHolder.onClick with root, so the
                // adapter's item click handling runs from the button. The root's own listener is
                // then set to null, which leaves the button as the click path.
                buttonStart.throttledClicks {
                    this@Holder.onClick(root)
                }
                root.setOnClickListener(null)
                name.text = item.fullName
                qualification.text = item.qualification
                // Only the first speciality is shown here; the rest appear after the "..." chip is
                // tapped.
                if (item.specialities.isNotEmpty()) {
                    listAddedViews.add(
                        createView(
                            root,
                            flow,
                            item.specialities[0].name,
                            R.drawable.specialization_background,
                            R.color.dark_color_text
                        )
                    )
                }
                // getQuantityString picks the plural form from experience and also uses it as the
                // format argument, so 1 and 5 years can produce different wordings.
                listAddedViews.add(
                    createView(
                        root,
                        flow,
                        root.context.resources.getQuantityString(
                            R.plurals.experience_year,
                            item.experience,
                            item.experience
                        ), R.drawable.experience_background,
                        R.color.dark_color_text
                    )
                )
                // This chip is added on every bind, whatever the number of specialities.
                listAddedViews.add(
                    createView(
                        root,
                        flow,
                        "...",
                        R.drawable.selector_for_day_of_month,
                        R.color.green_color
                    ).also { showMoreSpecialities ->
                        // Replaces the "..." chip with the academic degree and the remaining specialities
                        showMoreSpecialities.setOnClickListener {
                            // Only the tapped "..." chip is removed from root. The chips added
                            // below go into listAddedViews, so the next bind clears them too.
                            this@Holder.binding.root.removeView(it)
                            // A null academicDegree gives a chip with empty text. The loop after
                            // it starts at 1 because speciality 0 is already shown, so three
                            // specialities add chips for indices 1 and 2.
                            listAddedViews.add(
                                createView(
                                    root,
                                    flow,
                                    item.academicDegree ?: "",
                                    R.drawable.experience_background,
                                    R.color.dark_color_text
                                )
                            )
                            (1 until item.specialities.size).forEach { index ->
                                listAddedViews.add(
                                    createView(
                                        root,
                                        flow,
                                        item.specialities[index].name,
                                        R.drawable.experience_background,
                                        R.color.dark_color_text
                                    )
                                )
                            }
                        }
                    }
                )
                // Loads the avatar from the URL built from avatarId and shows R.drawable.photo as
                // the placeholder.
                ImageLoader.loadImage(
                    root.context,
                    Const.getFileUrl(item.avatarId),
                    photo,
                    placeholder = R.drawable.photo
                )
                clinicName.text = item.clinic?.name
                // The timing, service and payment views are hidden on every bind. Only the start
                // button depends on isUserEnabledBooking.
                timerIcon.visibility = View.GONE
                consultationTime.visibility = View.GONE
                nearestCircleIcon.visibility = View.GONE
                nearestDate.visibility = View.GONE
                pointerIcon.visibility = View.GONE
                service.visibility = View.GONE
                typePayment.visibility = View.GONE
                buttonStart.visibility =
                    if (isUserEnabledBooking) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A generated id is set because a Flow references its views by id. The view must be a child of
     * parent before the Flow can lay it out. getPx(6) gives the same padding on all four sides.
     */
    private fun createView(parent: ViewGroup, flow: Flow, text: String, resDraw: Int, resColorText: Int): View {
        val view = TextView(parent.context).apply {
            id = View.generateViewId()
            setTextColor(ContextCompat.getColor(parent.context, resColorText))
            val px = getPx(6)
            setPadding(px, px, px, px)
            setBackgroundResource(resDraw)
            this.text = text
            parent.addView(this)
            flow.addView(this)
        }
        return view
    }

    companion object {
        /**
         * Maps each person, in order, to an item that shares the same timeZone and booking flag;
         * an empty list gives an empty result.
         */
        fun createRecyclerItems(
            list: List<DTOPerson>,
            timeZone: TimeZone?,
            isUserEnabledBooking: Boolean
        ) = list.map {
            RecyclerItemAppointmentWithDoctor(it, timeZone, isUserEnabledBooking)
        }
    }
}

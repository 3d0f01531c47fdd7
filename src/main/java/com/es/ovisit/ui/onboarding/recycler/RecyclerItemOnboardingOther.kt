/*
 * Defines a FlexibleAdapter item for one onboarding page, described by an OnboardingDataHolder
 * constant and shown through the item_onboarding layout. The adapter creates a binding-backed
 * Holder in createViewHolder. In bindViewHolder, it copies the constant's image, body text and
 * title resources into that holder's views. Since equals is always false and hashCode uses
 * identity, two items built from the same constant still never count as equal.
 */
package com.es.ovisit.ui.onboarding.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemOnboardingBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * The page this item shows; it is fixed for the item's whole life.
 */
class RecyclerItemOnboardingOther(val type: OnboardingDataHolder) :
    AbstractFlexibleItem<RecyclerItemOnboardingOther.Holder>() {

    inner class Holder(val binding: ItemOnboardingBinding, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
        FlexibleViewHolder(binding.root, adapter) {

        /**
         * Holders are reused across items, so all three views are set on each bind.
         */
        fun bind(type: OnboardingDataHolder) {
            with(binding) {
                image.setImageResource(type.image)
                text.setText(type.text)
                title.setText(type.title)
            }
        }
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so every bind redraws the whole page.
        holder.bind(type)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        val binding = ItemOnboardingBinding.bind(view)
        return Holder(binding, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.item_onboarding

    // Every instance is distinct, so the identity hash matches equals
    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    /**
     * Returns false even against itself, regardless of type.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }
}

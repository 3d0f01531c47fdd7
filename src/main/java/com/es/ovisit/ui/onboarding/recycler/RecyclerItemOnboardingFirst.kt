/*
 * Defines a FlexibleAdapter item for the first onboarding page, backed by the
 * item_onboarding_first layout. The adapter calls createViewHolder to wrap an inflated view in a
 * view-binding holder, then calls bindViewHolder, which sets nothing because the item carries no
 * data. Since equals is always false and hashCode uses identity, no two instances ever count as
 * equal.
 */
package com.es.ovisit.ui.onboarding.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.databinding.ItemOnboardingFirstBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

class RecyclerItemOnboardingFirst : AbstractFlexibleItem<RecyclerItemOnboardingFirst.Holder>() {

    /**
     * Keeps the generated binding, so the page's views can be reached without lookups by ID.
     */
    inner class Holder(
        val binding: ItemOnboardingFirstBinding,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(binding.root, adapter)

    /**
     * The item has no fields, so binding leaves the inflated view as the layout defines it.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: Holder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): Holder {
        // Binds to a view that is already inflated from getLayoutRes, so it does not inflate a new
        // one.
        val binding = ItemOnboardingFirstBinding.bind(view)
        return Holder(binding, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.item_onboarding_first

    // Every instance is distinct, so the identity hash matches equals
    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    /**
     * Even a comparison with this same instance returns false.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }
}

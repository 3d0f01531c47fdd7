/*
 * Shows a list of DTODoctorService entries in a dialog and reports which one was tapped. The list
 * travels in the fragment arguments as a parcelable ArrayList; onCreateDialog reads it back, wraps
 * each service in an Item and shows them in a RecyclerView inside an AlertDialog. A tap stores the
 * item's position in the saved state of the navigation back stack entry and dismisses the dialog.
 */
package com.es.ovisit.ui.dialog.choiceService

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.es.ovisit.R
import com.es.ovisit.api.dto.DTODoctorService
import com.es.ovisit.databinding.ItemChoiceSrviceBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Lists the doctor's services; the index of the chosen one goes back as "servicesId".
 */
class ChoiceServiceDialog() : DialogFragment() {

    /** The services go into the arguments, which the system hands back when it recreates the dialog. */
    constructor(services: List<DTODoctorService>) : this() {
        // ArrayList copies the list, because putParcelableArrayList takes an ArrayList.
        arguments = Bundle().apply { putParcelableArrayList("services", ArrayList(services)) }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the no-argument
     * constructor was used without setting arguments, and the !! fails if the key is absent.
     */
    private val services: List<DTODoctorService>
        get() = BundleCompat.getParcelableArrayList(requireArguments(), "services", DTODoctorService::class.java)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val recycler = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // One Item per service in list order, so the adapter position equals the index in
            // services: a tap on the third row stores 2.
            adapter = FlexibleAdapter(services.map { Item(it) }).apply {
                addListener(FlexibleAdapter.OnItemClickListener { _, position ->
                    findNavController().currentBackStackEntry?.savedStateHandle?.set("servicesId", position)
                    dismiss()
                    true
                })
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.service)
            .setView(recycler)
            .create()
    }

    class Item(val service: DTODoctorService) : AbstractFlexibleItem<Item.Holder>() {

        override fun equals(other: Any?): Boolean = other is Item && other.service == service

        override fun hashCode(): Int = service.hashCode()

        override fun getLayoutRes(): Int = R.layout.item_choice_srvice

        override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
        ): Holder = Holder(ItemChoiceSrviceBinding.bind(view), adapter)

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
            holder: Holder,
            position: Int,
            payloads: MutableList<Any?>?
        ) {
            holder.binding.titleItem.text = service.name
        }

        /**
         * Nested, not inner, so a holder keeps no reference to the Item.
         */
        class Holder(
            val binding: ItemChoiceSrviceBinding,
            adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
        ) : FlexibleViewHolder(binding.root, adapter)
    }
}

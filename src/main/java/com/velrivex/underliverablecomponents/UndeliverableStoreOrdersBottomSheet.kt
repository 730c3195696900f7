/*
 * Shows a bottom sheet that lists undeliverable stores and offers to delete or keep them. The
 * stores come from the arguments bundle that newInstance fills. onAttach takes the host context as
 * the UndeliverableStoresActions callback. Delete sends the store ids as Ints to that callback and
 * then dismisses, while keep only dismisses. The binding exists from onCreateView to
 * onDestroyView, so onViewCreated fills the list and wires the buttons only once the binding is
 * there.
 */
package com.velrivex.underliverablecomponents

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.underliverablecomponents.databinding.UndeliverableSotreOrderLayoutBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cylelio.models.followstores.StoreModel

class UndeliverableStoreOrdersBottomSheet : BottomSheetDialogFragment() {

    private fun showStores() {
        binding.undeliverableStoresRecycler.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = storesAdapter
        }
        // Reads the same key that newInstance writes. With no arguments the list is null, and the
        // sheet shows no rows.
        storesAdapter.submitList(arguments?.getParcelableArrayList(UNDELIVERABLE_STORES))
    }

    private fun setActions() {
        binding.btnDeleteStores.setOnClickListener {
            val stores = arguments?.getParcelableArrayList<StoreModel>(UNDELIVERABLE_STORES) as ArrayList<StoreModel>
            // If onAttach could not use the host as the callback, the delete call is skipped, but
            // the sheet still closes.
            if (::actions.isInitialized) actions.delete(stores.map { it.id.toInt() })
            // dismissAllowingStateLoss avoids a crash if the click arrives after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }

        binding.btnKeepStores.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private var _binding: UndeliverableSotreOrderLayoutBottomSheetBinding? = null
    /**
     * Throws when read outside the window between onCreateView and onDestroyView, because _binding
     * is null then.
     */
    private val binding get() = _binding!!

    private val storesAdapter = UndeliverableStoreOrdersAdapter()

    private lateinit var actions: UndeliverableStoresActions

    interface UndeliverableStoresActions {
        fun delete(ids: List<Int>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = UndeliverableSotreOrderLayoutBottomSheetBinding.inflate(
            layoutInflater,
            container,
            false,
        )

        // Makes the dialog window transparent, so only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showStores()
        setActions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            com.cylelio.cui.R.style.MyBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement the interface is ignored here, and actions stays
            // uninitialized; setActions checks for this.
            actions = context as UndeliverableStoresActions
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets go of the view tree, which the fragment can outlive.
        _binding = null
    }

    companion object {

        private const val UNDELIVERABLE_STORES = "stores"

        const val NAME = "UndeliverableStoreOrdersBottomSheet"

        fun newInstance(
            stores: ArrayList<StoreModel>,
        ): UndeliverableStoreOrdersBottomSheet {

            // The list is stored in the arguments bundle, so the sheet can read it again after the
            // fragment is recreated.
            val fragment = UndeliverableStoreOrdersBottomSheet()
            val bundle = Bundle()
            bundle.putParcelableArrayList(UNDELIVERABLE_STORES, stores)

            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows a bottom sheet where the user picks a price filter and a sort type, and each choice is
 * written at once into the BaseVM held in the companion. While baseVM is null, every view model
 * call is skipped. onAttach injects the price formatter and takes the host context as
 * FiltersInterface, which receives apply and reset. setupScreen then builds the price rows from
 * the formatter and the sort rows from resource arrays, and it observes the selected price to
 * redraw the price list.
 */
package com.cylelio.filterpresentation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cylelio.cui.R
import com.cylelio.filterpresentation.adapter.FilterStandardAdapter
import com.cylelio.filterpresentation.adapter.PricesAdapter
import com.cylelio.filterpresentation.databinding.FilterLayoutBinding
import com.cylelio.filterpresentation.di.FilterComponent
import com.cylelio.filterpresentation.interfaces.FilterSelectionInterface
import com.cylelio.filterpresentation.interfaces.FiltersInterface
import com.cylelio.filterpresentation.interfaces.SortInterface
import com.cylelio.models.filter.FilterModel
import com.cylelio.models.productfilters.PriceFilter
import com.cylelio.network.BaseVM
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class FilterFragment : BottomSheetDialogFragment(), FilterSelectionInterface,
    SortInterface {
    private var _binding: FilterLayoutBinding? = null

    companion object {
        /**
         * This field is static, so every instance shares it and it outlives a recreated fragment.
         * onDestroy clears it only when the activity is not changing configuration.
         */
        var baseVM: BaseVM? = null

        fun getInstance(): FilterFragment {
            return FilterFragment()
        }
    }

    private lateinit var filtersInterface: FiltersInterface

    private var priceAdapter: PricesAdapter? = null

    private val standardsModels = mutableListOf<FilterModel>()

    @Inject
    lateinit var priceFilterFormatter: PriceFilterFormatter

    /**
     * Valid only between onCreateView and onDestroyView, while _binding is set.
     */
    private val binding: FilterLayoutBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FilterLayoutBinding.inflate(inflater)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(true)
        setupScreen()
    }

    private fun setupScreen() {
        showPricesFilter(baseVM?.currentSelectedPrice?.value)
        setUpStandardFilters()
        setObservers()
        setActions()
    }

    private fun setActions() {
        // Choices are already stored in the view model as they are made, so apply only tells the
        // host and then closes the sheet.
        binding.btnApplyFilter.setOnClickListener {
            filtersInterface.apply()
            dismiss()
        }

        binding.btnResetFilter.setOnClickListener {
            resetFilters()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ComponentCreator).createComponent<FilterComponent>()
            .inject(this)

        try {
            filtersInterface = context as FiltersInterface
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpStandardFilters() {
        // Cleared first because resetFilters calls this method again; without the clear, rows
        // would be appended twice.
        standardsModels.clear()
        val standardsNames = requireContext().resources.getStringArray(R.array.sort_standards_name)
        val standardsIcons = requireContext().resources.obtainTypedArray(R.array.filtersStandardsIcons)
        val standardValues = requireContext().resources.getStringArray(R.array.sort_standards_value)
        // The three arrays are read by the same index, so they must share order and be at least as
        // long as the names array. For example, index 2 pairs the third name, icon and value.
        repeat(standardsNames.size) {
            // A row is marked selected only when its value equals the current sort type. With no
            // view model or no sort chosen, every row is unselected.
            val isSelected = baseVM?.currentSelectedSortType?.value?.let { sortType ->
                standardValues[it] == sortType
            } ?: false
            val filterModel =
                FilterModel(
                    standardsNames[it],
                    standardsIcons.getDrawable(it)!!,
                    standardValues[it],
                    isSelected
                )
            standardsModels.add(filterModel)
        }

        standardsModels.apply {
            // A copy is passed, so a later clear and refill of standardsModels does not change the
            // list the adapter holds.
            showStandardsFilters(this.toList())
        }

        // Releases the typed array after its drawables have been read.
        standardsIcons.recycle()
    }

    private fun setObservers() {
        // Bound to the view lifecycle, so observing stops at onDestroyView, before the binding is
        // cleared.
        baseVM?.currentSelectedPrice?.observe(viewLifecycleOwner) {
            handleSelectedPrice()
        }
    }

    fun reset() {
        baseVM?.resetFilter()
    }

    private fun showStandardsFilters(filtersModels: List<FilterModel>) {
        binding.standardFiltersRecycler.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.standardFiltersRecycler.adapter = FilterStandardAdapter(filtersModels, this)
    }

    private fun showPricesFilter(selectedFilter: PriceFilter? = null) {
        priceAdapter = PricesAdapter(priceFilterFormatter.getAvailablePriceFilters(), this, selectedFilter)
        binding.priceRecycler.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.priceRecycler.adapter = priceAdapter
    }

    /**
     * The adapter's selection is set directly so the chosen row is drawn. The whole list redraws
     * when currentSelectedPrice changes, through the observer.
     */
    override fun priceSelected(price: PriceFilter) {
        baseVM?.addSelectedPrice(price)
        priceAdapter?.selectedPrice = price
    }

    private fun handleSelectedPrice() {
        notifyPriceAdapter()
    }

    private fun notifyPriceAdapter() {
        // Every row is rebound, because the old and new selections can sit anywhere in the list.
        priceAdapter?.notifyDataSetChanged()
    }

    override fun sortTypeSelected(sortType: String) {
        baseVM?.addSelectedSort(sortType)
    }

    /**
     * Clears the view model's filters, tells the host, drops the adapter's price selection and
     * rebuilds the sort rows from the view model's state after the reset.
     */
    private fun resetFilters() {
        baseVM?.resetFilter()
        filtersInterface.reset()
        priceAdapter?.selectedPrice = null
        setUpStandardFilters()
    }

    fun updateTargetViewModel(baseVM: BaseVM) {
        // Writes the shared companion field, so the value also applies to any later
        // FilterFragment.
        FilterFragment.baseVM = baseVM
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // On a configuration change the fragment is recreated, so the view model reference is kept
        // for the new instance; otherwise it is cleared.
        if (activity?.isChangingConfigurations != true) {
            baseVM = null
        }
        super.onDestroy()
    }
}

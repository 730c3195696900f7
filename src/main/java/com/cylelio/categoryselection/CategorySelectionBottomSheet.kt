/*
 * Shows categories in a four-column grid inside a bottom sheet, taken either from a list passed in
 * the arguments or paged from the view model for a promotion id. onAttach injects the view model
 * factory and tries to use the host context as the selection callback. onViewCreated then wires
 * the close button, view model and grid, and picks the data source by whether a promotion id
 * argument exists. A tap goes to the host callback when there is one; otherwise it starts the
 * category screen itself.
 */
package com.cylelio.categoryselection

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cylelio.actions.NavigationActions
import com.cylelio.categoryselection.adapter.CategoriesPaginationAdapter
import com.cylelio.categoryselection.adapter.CategoriesSelectionAdapter
import com.cylelio.categoryselection.databinding.CategoriesSlectionLayoutBinding
import com.cylelio.common.ViewModelFactory
import com.cylelio.cui.R
import com.cylelio.models.categories.CategoryModel
import com.cylelio.network.model.RequestState
import com.cylelio.scopes.ComponentCreator
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class CategorySelectionBottomSheet : BottomSheetDialogFragment() {


    private var _binding: CategoriesSlectionLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when the host context does not implement the callback, which switches taps to
     * self-navigation.
     */
    private var selectionInterface: CategoriesBottomSheetOperations? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var vm: CategorySelectionVM

    /**
     * Holds the list read from the arguments in the local path and stays empty in the network
     * path.
     */
    private var cachedCategories: List<CategoryModel> = emptyList()


    companion object {
        const val CATEGORIES = "categories"
        const val PROMOTION_ID = "promotion_id"

        fun newInstance(categories: List<CategoryModel>): CategorySelectionBottomSheet {
            val args = Bundle().apply {
                // The list must already be an ArrayList at runtime, because it is cast rather than
                // copied.
                putParcelableArrayList(CATEGORIES, categories as ArrayList<CategoryModel>)
            }
            return CategorySelectionBottomSheet().apply {
                arguments = args
            }
        }

        // Any sheet built this way loads its categories from the network, since the presence of
        // this argument picks that path.
        fun newInstance(promotionId: String): CategorySelectionBottomSheet {
            val args = bundleOf(PROMOTION_ID to promotionId)
            return CategorySelectionBottomSheet().apply {
                arguments = args
            }
        }

    }

    private val categoriesAdapter =
        CategoriesSelectionAdapter { categoryId: String, categoryName: String ->

            if (selectionInterface != null) {
                selectionInterface?.onCategorySelected(categoryId, categoryName)
            } else {
                requireActivity().startActivity(
                    NavigationActions.getStartIntentForCategory(
                        requireContext(),
                        categoryId
                    )
                )
            }
            // Dismissing with state loss allowed avoids an exception if the tap lands after the
            // host has saved its state.
            dismissAllowingStateLoss()
        }

    internal val categoriesPaginationAdapter =
        CategoriesPaginationAdapter { categoryId: String, categoryName: String ->

            if (selectionInterface != null) {
                selectionInterface?.onCategorySelected(categoryId, categoryName)
            } else {
                requireActivity().startActivity(
                    NavigationActions.getStartIntentForCategory(
                        requireContext(),
                        categoryId
                    )
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CategoriesSlectionLayoutBinding.inflate(layoutInflater, container, false)
        // Clears the window background so only the layout's own background shows; the safe calls
        // skip this when no dialog exists.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonActions()
        initVM()
        setupRecycler()
        // A promotion id argument selects the paged network source; otherwise the argument list is
        // shown and the spinner is hidden at once.
        if (getShouldLoadFromNetwork()) {
            registerObserver()
            loadFromNetwork()
        } else {
            hideLoading()
            showLocalData()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity().application as ComponentCreator).createComponent() as CategorySelectionComponent).inject(
            this
        )

        try {
            // A host that does not implement the interface makes the cast throw, leaving
            // selectionInterface null.
            selectionInterface = context as CategoriesBottomSheetOperations
        } catch (e: Exception) {
            // Host doesn't handle selections; the sheet navigates by itself.
        }
    }

    private fun initVM() {
        vm = ViewModelProvider(this, viewModelFactory).get(CategorySelectionVM::class.java)
    }

    private fun buttonActions() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun getShouldLoadFromNetwork(): Boolean {
        return arguments?.getString(PROMOTION_ID) != null
    }

    /**
     * Throws if the argument is missing, so it is only safe on the network path.
     */
    internal fun getPromotionId(): String = arguments?.getString(PROMOTION_ID)!!

    private fun setupRecycler() {
        binding.categoriesRecycler.apply {
            // Four columns per row; for example, 10 categories give rows of 4, 4 and 2.
            layoutManager = GridLayoutManager(context, 4).apply {
                orientation = RecyclerView.VERTICAL
            }
        }
    }

    private fun hideLoading() {
        binding.loading.hide()
    }

    private fun registerObserver() {
        // Shows the spinner on Loading, hides it on Complete, and ignores every other state.
        vm.requestState.observe(this) { event ->
            when (event) {
                is RequestState.Complete -> {
                    binding.loading.hide()
                }
                is RequestState.Loading -> {
                    binding.loading.show()
                }
                else -> {
                }
            }
        }

    }


    private fun loadFromNetwork() {

        binding.categoriesRecycler.adapter = categoriesPaginationAdapter

        lifecycleScope.launchWhenStarted {
            // The flow is requested once per view and then collected only while the lifecycle is
            // at least STARTED, restarting after each return to that state.
            val categoriesFlow = vm.getAllCategories(promotionId = getPromotionId())
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished submitData when newer paging data arrives.
                categoriesFlow.collectLatest {
                    categoriesPaginationAdapter.submitData(it)
                }
            }
        }
    }

    private fun showLocalData() {
        binding.categoriesRecycler.adapter = categoriesAdapter
        // Throws if no list was passed, so this path relies on the list-based newInstance.
        cachedCategories = arguments?.getParcelableArrayList<CategoryModel>(CATEGORIES)!!
        categoriesAdapter.submitList(cachedCategories)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references so the destroyed layout is not held after the view is gone.
        _binding = null
    }
}

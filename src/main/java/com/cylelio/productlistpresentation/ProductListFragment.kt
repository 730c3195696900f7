/*
 * Shows the product list for one category, and optionally one store, as a Compose screen inside a
 * fragment. onAttach injects the view-model factory from the application's component. The view
 * model is built lazily the first time it is used. onCreateView builds the Compose tree and starts
 * loading products from the arguments that newInstance stored. Filters chosen elsewhere reach the
 * same view model through applyFilters.
 */
package com.cylelio.productlistpresentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.CircleTheme
import com.cylelio.models.categories.CategoryModel
import com.cylelio.productlistpresentation.di.ProductListComponent
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class ProductListFragment : Fragment() {
    /**
     * Assigned in onAttach, and it must be set before productsVM is first read, because the lazy
     * block uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Resolved against this fragment's ViewModelStore, so the same instance survives configuration
     * changes while the fragment lives.
     */
    internal val productsVM: ProductListVM by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[ProductListVM::class.java]
    }

    /**
     * Injection runs after super.onAttach and before onCreateView, so the factory is ready when
     * onCreateView first touches productsVM. The casts need the application to be a
     * ComponentCreator whose component is a ProductListComponent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ((requireActivity().application as ComponentCreator).createComponent() as ProductListComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val composeView = ComposeView(requireActivity()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                CircleTheme {
                    // The Scaffold's inner padding is passed to the screen as a modifier, so the
                    // content stays clear of the scaffold's bars.
                    Scaffold(scaffoldState = rememberScaffoldState()) {
                        ProductListScreen(
                            Modifier.padding(it),
                            productsVM
                        )
                    }
                }
            }
        }

        // Runs on every view creation, so returning from the back stack reloads the list with the
        // cached filters. It needs the category argument from newInstance, but the store id may be
        // null.
        productsVM.getProducts(arguments?.getParcelable(CATEGORY_MODEL)!!, arguments?.getString(STORE_ID))
        return composeView
    }

    /**
     * The Function Responsible to update products upon applying filter
     */
    fun applyFilters(queries: Map<String, String>) {
        productsVM.applyFilter(queries)
    }

    companion object {
        const val TAG_NAME: String = "products_fragment"
        private const val CATEGORY_MODEL: String = "category_model"
        private const val STORE_ID: String = "storeId"

        /**
         * These keys must match the ones read in onCreateView.
         */
        fun newInstance(categoryModel: CategoryModel, storeId: String?): ProductListFragment =
            ProductListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CATEGORY_MODEL, categoryModel)
                    putString(STORE_ID, storeId)
                }
            }
    }
}

/*
 * Drives a paged product list for one category and optional store, and handles adding items to the
 * cart and updating quantities. Loading works by passing params to ProductsUseCase, and its flow
 * is exposed as products. getProducts must run before applyFilter, because filtering reuses the
 * cached category and store id. Cart actions run as coroutines in viewModelScope with a shared
 * exception handler.
 */
package com.cylelio.productlistpresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.common.util.defaultCoroutineExceptionHandler
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.Sku
import com.cylelio.productsappservices.domain.ProductsUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import javax.inject.Inject

@ViewModelKey(ProductListVM::class)
@ContributesMultibinding(ActivityScope::class, ViewModel::class)
@DaggerActivityScope
class ProductListVM @Inject constructor(
    private val productsUseCase: ProductsUseCase,
    private val addItemToCart: AddItemToCart,
    private val updateItemQuantity: UpdateItemQuantity,
    private val appSettingsStorage: AppSettingsStorage
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors that return after a
     * configuration change share them instead of starting a new load.
     */
    val products: Flow<PagingData<ProductModel>> = productsUseCase.flow.cachedIn(viewModelScope)
    /**
     * Read once at construction, so a later change to the setting shows only in a new view model.
     */
    val currency: String = appSettingsStorage.currentCurrency

    //region caching needed for filtering
    private var cachedFilters: Map<String, String> = emptyMap()
    /**
     * Stays null until the first getProducts call.
     */
    private var cachedCategory: CategoryModel? = null
    private var cachedStoreId: String? = null

    /**
     * Filters are not reset here, so a new category keeps earlier filters. For example,
     * applyFilter(mapOf("brand" to "x")) followed by getProducts(other, null) still passes
     * brand=x.
     */
    fun getProducts(categoryModel: CategoryModel, storeId: String?) {
        cache(categoryModel, storeId)
        productsUseCase.invoke(
            ProductsUseCase.Params(
                categoryId = categoryModel.id,
                queries = cachedFilters,
                storeId = storeId,
                pagingConfig = PAGING_CONFIG
            )
        )
    }

    /**
     * The Function Responsible to apply filters and reload the products of the cached category and store
     * params: some queries to filter the products
     */
    fun applyFilter(updatedQueries: Map<String, String>) {
        // Replaces the filters rather than merging them: after applyFilter(mapOf("a" to "1")) and
        // then applyFilter(mapOf("b" to "2")), only b remains.
        cachedFilters = updatedQueries
        // Throws NullPointerException if called before any getProducts.
        getProducts(cachedCategory!!, cachedStoreId)
    }

    private fun cache(categoryModel: CategoryModel, storeId: String?) {
        cachedCategory = categoryModel
        cachedStoreId = storeId
    }

    fun addItemToCart(sku: Sku, qty: Int) {
        // plus adds the exception handler to the scope's context, so an uncaught failure from
        // executeSync goes to that handler. The job is cancelled when the view model is cleared.
        viewModelScope.plus(defaultCoroutineExceptionHandler).launch {
            addItemToCart.executeSync(
                AddItemToCart.Params(
                    price = sku.price,
                    qty = qty,
                    skuId = sku.id,
                    skuPrice = sku.price
                )
            )
        }
    }

    fun updateItem(orderLineId: String, qty: Int, skuId: String) {
        // Uses the same scope and handler as addItemToCart.
        viewModelScope.plus(defaultCoroutineExceptionHandler).launch {
            updateItemQuantity.executeSync(
                UpdateItemQuantity.Params(
                    orderLineId,
                    qty,
                    skuId
                )
            )
        }

    }

    companion object {
        /**
         * The initial load equals the page size, so the first load fetches 20 items instead of
         * Paging's default of three pages.
         */
        private val PAGING_CONFIG = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        )
    }

}

/*
 * Holds the state behind a product search screen: the current query, a paged product stream, one
 * pending user message and free-delivery details. Each is exposed as a read-only flow over a
 * private mutable one. Each search hands new parameters to the SearchProducts use case, whose flow
 * is cached in the view model scope, and a location change reruns the stored query. Cart actions
 * and the free-delivery lookup run in coroutines and report failures by writing the error text
 * into message, which the screen clears with markMessageAsRead.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.db.VerticalsCache
import com.cylelio.db.entities.RecentSearchEntity
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.Sku
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.searchservices.domain.AddToRecentSearch
import com.cylelio.searchservices.domain.ClearRecentSearch
import com.cylelio.searchservices.domain.ObserveRecentSearch
import com.cylelio.searchservices.domain.SearchProducts
import com.cylelio.systemevents.SystemGlobalEvents
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Anvil contributes this class into the activity-scoped multibinding of ViewModel, keyed by its
 * own class.
 */
@ViewModelKey(SearchViewModel::class)
@ContributesMultibinding(
    boundType = ViewModel::class,
    scope = ActivityScope::class
)
@DaggerActivityScope
class SearchViewModel @Inject constructor(
    private val recentSearches: ObserveRecentSearch,
    private val addToRecentSearch: AddToRecentSearch,
    private val clearRecentSearch: ClearRecentSearch,
    private val searchProducts: SearchProducts,
    private val addItemToCart: AddItemToCart,
    private val updateItemQuantity: UpdateItemQuantity,
    private val cartRepository: CartRepository
) : ViewModel() {

    companion object {
        /**
         * Both the first load and each later page ask for 10 items.
         */
        private val PAGING_CONFIG = PagingConfig(pageSize = 10, initialLoadSize = 10)
    }

    /**
     * An empty string means there is no message to show. Each failure overwrites it, so only the
     * latest error is kept.
     */
    private val _message = MutableStateFlow("")
    val message: StateFlow<String> = _message

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    private val _freeDeliveryModel = MutableStateFlow<FreeDeliveryModel?>(null)
    val freeDeliveryModel: StateFlow<FreeDeliveryModel?> = _freeDeliveryModel

    /**
     * The flow is taken from searchProducts once at construction, so results for every later query
     * reach the screen only through this same cached flow.
     */
    val products: Flow<PagingData<ProductModel>> = searchProducts.flow.cachedIn(viewModelScope)

    init {
        observeRecentSearches()
        // Starts a search for the empty query as soon as the view model is created.
        updateQuery("", true)
        viewModelScope.launch {
            // Re-run the current search whenever the location changes
            SystemGlobalEvents.LOCATION_CHANGED.collectLatest {
                // The query is read when the event arrives, so the rerun uses whatever was last
                // stored, including a query stored while offline.
                updateQuery(_searchQuery.value, true)
            }
        }
    }

    /**
     * The query is always stored, but the search only runs when isConnectedNetwork is true. For
     * example, updateQuery("shoes", false) changes searchQuery and leaves products as they were.
     */
    fun updateQuery(query: String, isConnectedNetwork: Boolean) {
        _searchQuery.value = query
        if (isConnectedNetwork) searchProducts(query)
    }

    fun markMessageAsRead() {
        _message.value = ""
    }

    fun addItemToCart(sku: Sku, qty: Int) {
        viewModelScope.launch {
            runCatching {
                // Both price and skuPrice receive sku.price. Any exception thrown here becomes the
                // message text, and a null exception message becomes an empty string.
                addItemToCart.executeSync(
                    AddItemToCart.Params(
                        price = sku.price,
                        qty = qty,
                        skuId = sku.id,
                        skuPrice = sku.price
                    )
                )
            }.onFailure {
                _message.value = it.message ?: ""
            }
        }
    }

    fun updateItem(orderLineId: String, qty: Int, skuId: String) {
        viewModelScope.launch {
            runCatching {
                // Failures are reported the same way as in addItemToCart: the exception text goes
                // to message.
                updateItemQuantity.executeSync(
                    UpdateItemQuantity.Params(
                        orderLineId,
                        qty,
                        skuId
                    )
                )
            }.onFailure {
                _message.value = it.message ?: ""
            }
        }
    }

    fun observeRecentSearches(): Flow<List<RecentSearchEntity>> = recentSearches.invoke()

    /**
     * Returns the launched Job so a caller can wait for or cancel the write.
     */
    fun addToRecentSearch(query: String): Job = viewModelScope.launch {
        addToRecentSearch.invoke(query)
    }

    fun clearRecentSearches(): Job = viewModelScope.launch {
        clearRecentSearch.invoke()
    }

    private fun searchProducts(
        query: String,
    ) {
        // The vertical id is read on every call, so a change to the current vertical takes effect
        // on the next search.
        searchProducts.invoke(
            params = SearchProducts.Params(
                query = query,
                verticalId = getVerticalId(),
                pagingConfig = PAGING_CONFIG
            )
        )
    }

    /**
     * A null id falls back to "1".
     */
    private fun getVerticalId() = VerticalsCache.currentVertical.value.id ?: "1"

    fun getFreeDeliveryInformation() {
        viewModelScope.launch {
            val result = cartRepository.getFreeDeliveryInformation()
            // Success replaces the free-delivery model and Failure sets the message. Any other
            // result leaves both flows unchanged.
            if (result is ResultModel.Success) {
                _freeDeliveryModel.value = result.data
            } else if (result is ResultModel.Failure) {
                _message.value = result.error.message.orEmpty()
            }
        }
    }
}

/*
 * Builds SearchViewModel instances for dependency injection. The class holds one Provider per
 * constructor argument. Each get call resolves all seven providers in declaration order and passes
 * the results to newInstance, which calls the SearchViewModel constructor. The companion's create
 * only wraps providers and does not resolve them, so dependencies are fetched only when get runs,
 * and each get yields a new view model.
 */
package com.cylelio.searchpresentation.searchscreen

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.searchservices.domain.AddToRecentSearch
import com.cylelio.searchservices.domain.ClearRecentSearch
import com.cylelio.searchservices.domain.ObserveRecentSearch
import com.cylelio.searchservices.domain.SearchProducts
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Arguments are passed by position, so the order here, in create and in newInstance must match the
 * SearchViewModel constructor.
 */
public class SearchViewModel_Factory(
    private val recentSearches: Provider<ObserveRecentSearch>,
    private val addToRecentSearch: Provider<AddToRecentSearch>,
    private val clearRecentSearch: Provider<ClearRecentSearch>,
    private val searchProducts: Provider<SearchProducts>,
    private val addItemToCart: Provider<AddItemToCart>,
    private val updateItemQuantity: Provider<UpdateItemQuantity>,
    private val cartRepository: Provider<CartRepository>,
) : Factory<SearchViewModel> {
    /**
     * Providers are resolved again on every call, so whether dependencies are fresh or shared
     * depends on how each Provider is scoped.
     */
    public override fun `get`(): SearchViewModel = newInstance(
        recentSearches.`get`(),
        addToRecentSearch.`get`(),
        clearRecentSearch.`get`(),
        searchProducts.`get`(),
        addItemToCart.`get`(),
        updateItemQuantity.`get`(),
        cartRepository.`get`(),
    )

    public companion object {
        // JvmStatic lets Java callers call create as a static method of the class.
        @JvmStatic
        public fun create(
            recentSearches: Provider<ObserveRecentSearch>,
            addToRecentSearch: Provider<AddToRecentSearch>,
            clearRecentSearch: Provider<ClearRecentSearch>,
            searchProducts: Provider<SearchProducts>,
            addItemToCart: Provider<AddItemToCart>,
            updateItemQuantity: Provider<UpdateItemQuantity>,
            cartRepository: Provider<CartRepository>,
        ): SearchViewModel_Factory = SearchViewModel_Factory(
            recentSearches, addToRecentSearch,
                clearRecentSearch, searchProducts, addItemToCart, updateItemQuantity,
                cartRepository)

        // Takes dependencies that are already resolved, so callers that hold instances can skip
        // the providers.
        @JvmStatic
        public fun newInstance(
            recentSearches: ObserveRecentSearch,
            addToRecentSearch: AddToRecentSearch,
            clearRecentSearch: ClearRecentSearch,
            searchProducts: SearchProducts,
            addItemToCart: AddItemToCart,
            updateItemQuantity: UpdateItemQuantity,
            cartRepository: CartRepository,
        ): SearchViewModel = SearchViewModel(recentSearches, addToRecentSearch,
            clearRecentSearch, searchProducts, addItemToCart, updateItemQuantity, cartRepository)
    }
}

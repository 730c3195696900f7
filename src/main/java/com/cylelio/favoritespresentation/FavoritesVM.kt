/*
 * Drives the favorites screen by collecting the favorite products flow into one ViewState, setting
 * loading around the collection and storing any error text. Unfavoring removes the item from the
 * shown list at once, then runs the unfavor use case in the background without waiting for its
 * result. The UI reads viewState and clears a shown message with markMessageAsRead.
 */
package com.cylelio.favoritespresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.common.util.defaultCoroutineExceptionHandler
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.followstores.ProductModel
import com.cylelio.productsappservices.domain.GetFavoritesProductsUseCase
import com.cylelio.productsappservices.domain.UnFavorProductUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

@ContributesMultibinding(boundType = ViewModel::class, scope = ActivityScope::class)
@ViewModelKey(FavoritesVM::class)
@DaggerActivityScope
class FavoritesVM @Inject constructor(
    private val getFavoritesProductsUseCase: GetFavoritesProductsUseCase,
    private val unFavorProductUseCase: UnFavorProductUseCase,
    private val appSettingsStorage: AppSettingsStorage
) : ViewModel() {

    /**
     * Read once when the view model is built, so this property does not follow later changes to
     * the stored currency.
     */
    val currency: String = appSettingsStorage.currentCurrency

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    init {
        loadFavorites()
    }

    private fun loadFavorites() {
        viewModelScope.launch {
            getFavoritesProductsUseCase(Unit)
                .onStart {
                    _viewState.update {
                        it.copy(loading = true)
                    }
                }
                .onCompletion {
                    _viewState.update {
                        it.copy(loading = false)
                    }
                }
                .catch { error ->
                    _viewState.update {
                        // An error without a message becomes an empty string, which looks the same
                        // as having no message.
                        it.copy(message = error.message.orEmpty())
                    }
                }
                .collectLatest { products ->
                    products.forEach {
                        // Every product from this source is a favorite, so the flag is set on each
                        // object in place before it is published.
                        it.favourite = true
                    }
                    _viewState.update {
                        it.copy(products = products)
                    }
                }

        }
    }

    fun unFavorItem(productId: String) {
        // Dropping the item locally first updates the list before the remote call starts.
        deleteLocalItem(productId)
        deleteOnlineItem(productId)
    }


    private fun deleteOnlineItem(productId: String) {
        val exceptionHandler = defaultCoroutineExceptionHandler
        (viewModelScope + exceptionHandler).launch {
            val params = UnFavorProductUseCase.Params(
                productId = productId
            )
            unFavorProductUseCase.executeSync(params)
        }

    }

    private fun deleteLocalItem(productId: String) {
        // Products [a, b, c] with id "b" give [a, c]; an unknown id leaves the list unchanged.
        val updatedProducts = viewState.value.products.filter { it.id != productId }
        _viewState.update {
            it.copy(products = updatedProducts)
        }
    }

    /**
     * Loading starts as true, so the first state shows loading before any products arrive.
     */
    data class ViewState(
        val loading : Boolean = true,
        val message: String = "",
        val products: List<ProductModel> = emptyList()
    )

    fun markMessageAsRead() {
        _viewState.update {
            it.copy(message = "")
        }
    }


}

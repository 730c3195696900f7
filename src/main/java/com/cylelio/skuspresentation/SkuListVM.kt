/*
 * Holds the state of a product's SKU list screen in a single StateFlow of ViewState: getDetails
 * loads the product and its SKUs, wishProduct and unWishProduct mark SKUs, and addItemToCart puts
 * a SKU in the cart. Each action runs in its own coroutine in viewModelScope with the default
 * exception handler. Every write goes through update, so concurrent coroutines change only their
 * own fields. The UI must reset message and addedItemSuccessfully after showing them, or it will
 * show them again.
 */
package com.cylelio.skuspresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.common.util.defaultCoroutineExceptionHandler
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.product.ProductDetailsModel
import com.cylelio.models.product.Sku
import com.cylelio.productsappservices.domain.GetProductDetailsUseCase
import com.cylelio.productsappservices.domain.UnWishProductUseCase
import com.cylelio.productsappservices.domain.WishProductUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@DaggerActivityScope
@ViewModelKey(SkuListVM::class)
@ContributesMultibinding(
    ActivityScope::class,
    boundType = ViewModel::class
)
class SkuListVM @Inject constructor(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val wishProductUseCase: WishProductUseCase,
    private val unWishProductUseCase: UnWishProductUseCase,
    private val appSettingsStorage: AppSettingsStorage,
    private val addItemToCart: AddItemToCart,
) : ViewModel() {

    data class ViewState(
        val product: ProductDetailsModel? = null,
        val skus: List<Sku> = emptyList(),
        val introLoading: Boolean = true,
        val addingItemLoading: Boolean = false,
        val currency: String,
        val addedItemSuccessfully: Boolean = false,
        val message: String = "",
    )

    /**
     * The currency is read once, when the view model is built, so later changes to the setting
     * don't reach this state.
     */
    private val _viewState = MutableStateFlow(ViewState(currency = getCurrency()))

    val viewState: StateFlow<ViewState>
        get() = _viewState

    private fun getCurrency(): String = appSettingsStorage.currentCurrency

    fun getDetails(productId: String) {
        viewModelScope.plus(defaultCoroutineExceptionHandler).launch {
            // onCompletion runs after success, failure or cancellation, so introLoading always
            // goes back to false. catch comes after it, so a load error leaves the last product in
            // place and sets message, or an empty string when the error has no message. A null
            // skuList becomes an empty list.
            getProductDetailsUseCase(GetProductDetailsUseCase.Params(productId, null, null, null))
                .onStart { _viewState.update { state -> state.copy(introLoading = true) } }
                .onCompletion { _viewState.update { state -> state.copy(introLoading = false) } }
                .catch { error -> _viewState.update { state -> state.copy(message = error.message ?: "") } }
                .collectLatest { model ->
                    _viewState.update { state -> state.copy(product = model, skus = model.skuList ?: emptyList()) }
                }
        }
    }

    fun wishProduct(skuId: String) {
        viewModelScope.plus(defaultCoroutineExceptionHandler).launch {
            // This is fire-and-forget: the result doesn't change the view state.
            wishProductUseCase.executeSync(WishProductUseCase.Params(skuId))
        }
    }

    fun unWishProduct(skuId: String) {
        viewModelScope.plus(defaultCoroutineExceptionHandler).launch {
            // Like wishProduct, this leaves the view state unchanged.
            unWishProductUseCase.executeSync(UnWishProductUseCase.Params(skuId))
        }
    }

    fun addItemToCart(sku: Sku, qty: Int) {
        // The invokeOnCompletion callback on this job clears addingItemLoading on every outcome,
        // including failure and cancellation.
        viewModelScope.plus(defaultCoroutineExceptionHandler).launch {
            _viewState.update { state -> state.copy(addingItemLoading = true) }
            addItemToCart.executeSync(
                AddItemToCart.Params(
                    sku.price,
                    qty,
                    sku.id,
                    sku.price,
                )
            )
            // This is reached only if executeSync returns without throwing. On failure, the
            // exception handler takes the error and the success flag stays false.
            _viewState.update { state ->
                state.copy(addedItemSuccessfully = true)
            }
        }.invokeOnCompletion { _viewState.update { state -> state.copy(addingItemLoading = false) } }
    }

    fun markMessageAsRead() {
        // Clearing message to an empty string tells the UI there is nothing left to show.
        _viewState.update { state -> state.copy(message = "") }
    }

    fun markSuccessAsShown() {
        // Resets the one-shot success flag so the confirmation appears once per add.
        _viewState.update { state -> state.copy(addedItemSuccessfully = false) }
    }
}

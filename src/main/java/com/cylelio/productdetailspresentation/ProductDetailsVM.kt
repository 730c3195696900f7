/*
 * Loads one product's details into a single immutable ViewState held in a StateFlow, and exposes a
 * paged similar-products stream. Loading marks the first SKU as selected and sends an analytics
 * event for each emitted product. Cart add/update and favourite toggles run in viewModelScope, and
 * every change goes through _viewState.update, which swaps in a whole copied state. The UI reads
 * message and openLoginPage, then must call markMessageAsRead and resetOpenLoginPage so the same
 * event is not handled twice.
 */
package com.cylelio.productdetailspresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.common.util.defaultCoroutineExceptionHandler
import com.cylelio.cui.utils.orZero
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.ItemDetailsAnalyticsData
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.ProductDetailsModel
import com.cylelio.models.product.Sku
import com.cylelio.productsappservices.domain.FavorProductUseCase
import com.cylelio.productsappservices.domain.GetProductDetailsUseCase
import com.cylelio.productsappservices.domain.GetSimilarProductsUseCase
import com.cylelio.productsappservices.domain.UnFavorProductUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Anvil contributes this class to the activity-scoped ViewModel multibinding, keyed by its own
 * class.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(ProductDetailsVM::class)
@DaggerActivityScope
class ProductDetailsVM @Inject constructor(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val getSimilarProductsUseCase: GetSimilarProductsUseCase,
    private val favorProductUseCase: FavorProductUseCase,
    private val unFavorProductUseCase: UnFavorProductUseCase,
    private val appSettingsStorage: AppSettingsStorage,
    private val addItemToCart: AddItemToCart,
    private val updateItemQuantity: UpdateItemQuantity,
    private val userDataStorage: UserDataStorage,
    internal val marketingTracker: MarketingTracker
) : ViewModel() {

    /**
     * Writable only inside this class; the UI sees it through the read-only viewState below.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Reads the use case's paging flow; loadSimilarProducts passes the product id to the same use
     * case instance. cachedIn keeps loaded pages in viewModelScope, so a new collector (such as
     * after a configuration change) reuses them.
     */
    val similarProducts: Flow<PagingData<ProductModel>> = getSimilarProductsUseCase.flow
        .cachedIn(viewModelScope)

    /**
     * The currency is read once at construction, so a later settings change does not reach this
     * state.
     */
    init {
        _viewState.update {
            it.copy(currency = appSettingsStorage.currentCurrency)
        }
    }

    fun loadProduct(
        productId: String,
        skuId: String?,
        itemCode: String?,
        itemCapacity: String?
    ) {
        viewModelScope.launch(defaultCoroutineExceptionHandler) {
            val params = GetProductDetailsUseCase.Params(productId, skuId, itemCode, itemCapacity)
            getProductDetailsUseCase(params)
                .onStart {
                    // ViewState starts with loading = true, so the screen shows loading before
                    // this runs.
                    _viewState.update { it.copy(loading = true) }
                }
                .onCompletion {
                    // onCompletion sits before catch, so it also runs when the flow fails and
                    // still clears loading; catch then stores the error text.
                    _viewState.update { it.copy(loading = false) }
                }.catch { e ->
                    _viewState.update {
                        it.copy(loading = false, message = e.message.orEmpty())
                    }
                }
                .collectLatest { product ->
                    val skus = product.skuList.orEmpty()
                    // Preselect the first SKU
                    skus.forEachIndexed { index, sku ->
                        if (index == 0) sku.selected = true
                    }
                    // selectedSku is the first SKU with selected set, so for skus [A, B] it is A,
                    // and an empty list gives null; a null favourite becomes false.
                    _viewState.update {
                        it.copy(
                            product = product,
                            skus = skus,
                            selectedSku = skus.filter { sku -> sku.selected }.getOrNull(0),
                            favorite = product.favourite ?: false
                        )
                    }

                    // Uses the first SKU's price, or zero when there are no SKUs, and fires again
                    // for every product the flow emits.
                    marketingTracker.trackItemDetailsOpened(
                        ItemDetailsAnalyticsData(
                            product.name,
                            product.category?.name.orEmpty(),
                            product.category?.id.orEmpty(),
                            product.skuList?.firstOrNull()?.price.orZero(),
                            product.id,
                            product.store.name,
                            product.description
                        )
                    )
                }
        }
    }

    /**
     * Each listed SKU is copied with selected true only when its id matches, so at most the
     * matching ids stay selected; selectedSku keeps the passed object rather than the copy from
     * the list.
     */
    fun selectSku(sku: Sku) {
        _viewState.update {
            it.copy(
                skus = it.skus.map { mSku->
                    mSku.copy(selected = sku.id == mSku.id)
                },
                selectedSku = sku
            )
        }
    }


    fun loadSimilarProducts(productId: String) {
        // Both sizes are 20, so the first load fetches one page, where Paging would otherwise load
        // three pages first.
        val params = GetSimilarProductsUseCase.Params(productId, PAGING_CONFIG)
        getSimilarProductsUseCase(params)
    }

    fun addItemToCart(sku: Sku, qty: Int, quickAdd : Boolean) {
        viewModelScope.launch(defaultCoroutineExceptionHandler) {
            // The SKU's price goes into both price and skuPrice.
            val params = AddItemToCart.Params(
                price = sku.price,
                qty = qty,
                skuId = sku.id,
                skuPrice = sku.price
            )
            addItemToCart.invoke(params).onStart {
                // A quick add shows no loading state, but onCompletion below clears the flag in
                // both cases.
                _viewState.update { it.copy(addingToCartLoading = !quickAdd) }
            }.onCompletion {
                _viewState.update { it.copy(addingToCartLoading = false) }
            }.catch { e ->
                _viewState.update { state ->
                    state.copy(message = e.message.orEmpty())
                }
            }.collect()
        }
    }

    /**
     * Same loading and error pattern as addItemToCart, for an existing order line.
     */
    fun updateItem(orderLineId: String, qty : Int, skuId : String, quickAdd : Boolean) {
        viewModelScope.launch(defaultCoroutineExceptionHandler) {
            updateItemQuantity(UpdateItemQuantity.Params(
                orderLineId, qty, skuId
            ))
                .onStart {
                    _viewState.update {
                        it.copy(addingToCartLoading = !quickAdd)
                    }
                }.onCompletion {
                    _viewState.update {
                        it.copy(addingToCartLoading = false)
                    }
                }.catch { e ->
                    _viewState.update { state ->
                        state.copy(message = e.message.orEmpty())
                    }
                }.collect()
        }
    }

    /**
     * A logged-out user gets a login request in the state and no favourite call; otherwise the
     * current favourite flag picks the action.
     */
    fun handleFavClicked() {
        if (!userDataStorage.isLoggedIn()) {
            _viewState.update { it.copy(openLoginPage = true) }
            return
        }
        if (viewState.value.favorite) unFav()
        else fav()
    }

    fun markMessageAsRead() {
        // An empty string means there is no message to show.
        _viewState.update { it.copy(message = "") }
    }

    fun resetOpenLoginPage() {
        // Cleared after the login page opens, so the flag does not trigger it again.
        _viewState.update { it.copy(openLoginPage = false) }
    }

    /**
     * Does nothing until a product with an id is loaded.
     */
    private fun fav() {
        viewState.value.product?.id?.let { productId ->
            viewModelScope.launch(defaultCoroutineExceptionHandler) {
                // The flag flips before the request, so the icon changes at once.
                _viewState.update { value -> value.copy(favorite = true) }
                favorProductUseCase.executeSync(FavorProductUseCase.Params(productId))
            }
        }
    }

    private fun unFav() {
        viewState.value.product?.id?.let { productId ->
            viewModelScope.launch(defaultCoroutineExceptionHandler) {
                // The flag clears before the request, mirroring fav.
                _viewState.update { value -> value.copy(favorite = false) }
                unFavorProductUseCase.executeSync(UnFavorProductUseCase.Params(productId))
            }

        }
    }

    /**
     * All fields have defaults, so ViewState() is the state before any product loads.
     */
    data class ViewState(
        val loading: Boolean = true,
        val product: ProductDetailsModel? = null,
        val skus: List<Sku> = emptyList(),
        val selectedSku: Sku? = null,
        val storeProducts: List<ProductModel> = emptyList(),
        val currency: String = "",
        val favorite: Boolean = false,
        val message: String = "",
        val addingToCartLoading: Boolean = false,
        val openLoginPage: Boolean = false
    )

    companion object {
        /**
         * Shared by every loadSimilarProducts call.
         */
        private val PAGING_CONFIG = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        )
    }
}

/*
 * Holds the screen state for one promotion: its paged product lists, the promotion's name,
 * free-delivery information, cart actions and error events. Each loader method takes a promotion
 * id and invokes a use case. The results reach the UI through that use case's flow, exposed here
 * as a property, not through the method's return value. Cart and free-delivery calls run in
 * viewModelScope, and their failures reach errorEvent either through the shared exception handler
 * or from a Failure result.
 */
package com.cylelio.productspromotionspresentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.Sku
import com.cylelio.network.BaseVM
import com.cylelio.network.model.ResultModel
import com.cylelio.promotionsappservices.domain.GetProductPromotionInfo
import com.cylelio.promotionsappservices.domain.GetProductsPromotionItems
import com.cylelio.promotionsappservices.domain.GetRecentOrderItems
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.sectionspresentationcompose.SectionsComposeVM.ErrorEvent

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * Contributes this VM to the ViewModel multibinding in the activity scope, keyed by its own class,
 * so the injection graph supplies it.
 */
@ContributesMultibinding(boundType = ViewModel::class, scope = ActivityScope::class)
@ViewModelKey(ProductPromotionVM::class)
@DaggerActivityScope
class ProductPromotionVM @Inject constructor(
        private val getProductItems: GetProductsPromotionItems,
        private val getRecentOrderItems: GetRecentOrderItems,
        private val getPromotionInfo: GetProductPromotionInfo,
        private val addItemToCart: AddItemToCart,
        private val appSettingsStorage: AppSettingsStorage,
        private val updateItemQuantity: UpdateItemQuantity,
        private val cartRepository: CartRepository
) : BaseVM() {
    /**
     * Stays null until getFreeDeliveryInformation succeeds; a later failure keeps the last value
     * and only sets errorEvent.
     */
    private val _freeDeliveryModel = MutableStateFlow<FreeDeliveryModel?>(null)
    val freeDeliveryModel: StateFlow<FreeDeliveryModel?> = _freeDeliveryModel

    val dataType: MutableState<String> = mutableStateOf("")

    /**
     * Null only before the first error. resetError replaces it with an event whose message is null
     * instead of clearing it, so observers should treat a null message as no error.
     */
    private val _errorEvent = MutableStateFlow<ErrorEvent?>(null)
    val errorEvent: StateFlow<ErrorEvent?> = _errorEvent

    /**
     * Read once when the VM is built, so a currency change made afterwards is not reflected here.
     */
    val currency: String = appSettingsStorage.currentCurrency

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a new collector, such as after a
     * configuration change, gets them without reloading.
     */
    val productPromotions: Flow<PagingData<ProductModel>> = getProductItems.flow.cachedIn(viewModelScope)

    val recentOrderItems: Flow<PagingData<ProductModel>> = getRecentOrderItems.flow.cachedIn(viewModelScope)

    /**
     * A Failure maps to an empty string, so the UI sees a failed load and an empty name the same
     * way.
     */
    val promotion: Flow<String> = getPromotionInfo.flow.map {
        when (it) {
            is ResultModel.Success -> it.data.name
            is ResultModel.Failure -> ""
        }
    }

    // Reports any uncaught coroutine failure as an error event
    private val defaultCoroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                // A null exception message becomes an empty string, so an error event is still
                // posted.
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    showError(exception.message ?: "")
                    exception.printStackTrace()
                }
            }

    /**
     * Returns nothing; the pages arrive on productPromotions once the use case runs with these
     * params.
     */
    fun getProducts(promotionId: String) {
        getProductItems(GetProductsPromotionItems.Params(promotionId, createFilterQueryMap(), PAGING_CONFIG))
    }

    fun getRecentOrders(promotionId: String) {
        getRecentOrderItems(GetRecentOrderItems.Params(promotionId, PAGING_CONFIG))
    }

    /**
     * Returns the Job so a caller can cancel or await the load; the name itself arrives on
     * promotion.
     */
    fun getDetails(promotionId: String): Job = vmScopeWithExHandler.launch {
        getPromotionInfo(GetProductPromotionInfo.Params(promotionId))
    }

    /**
     * Both price and skuPrice take sku.price. An exception from executeSync goes to the handler,
     * which posts it to errorEvent.
     */
    fun addItemToCart(sku: Sku, qty: Int) {
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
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
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            updateItemQuantity.executeSync(
                    UpdateItemQuantity.Params(
                        id = orderLineId,
                        qty = qty,
                        sku = skuId
                    )
            )
        }
    }

    /**
     * Runs without the shared handler: a Failure result becomes an ErrorEvent here, but a thrown
     * exception does not reach errorEvent.
     */
    fun getFreeDeliveryInformation() {
        viewModelScope.launch {
            when (val result = cartRepository.getFreeDeliveryInformation()) {
                is ResultModel.Success -> _freeDeliveryModel.update { result.data }
                is ResultModel.Failure -> _errorEvent.update { ErrorEvent(message = result.error.message.orEmpty()) }
            }
        }
    }

    private fun showError(message: String) {
        _errorEvent.value = ErrorEvent(message = message)
    }

    fun resetError() {
        _errorEvent.value = ErrorEvent(message = null)
    }

    companion object {
        /**
         * Both sizes are 20, so the first load fetches one page instead of Paging's default
         * initial load of three pages (60 items).
         */
        private val PAGING_CONFIG = PagingConfig(
                pageSize = 20,
                initialLoadSize = 20
        )
    }
}

/*
 * Holds the cart screen's state in one StateFlow and derives it from cart, address, free-delivery
 * and login data. Loading the cart recomputes totals, minimum-order progress, age-restriction and
 * checkout flags. Item deletions and quantity changes run through use-case flows that reload the
 * cart after each emission. Checkout passes through age consent, opening-hours, login and
 * default-address checks in a fixed order. Signals such as openAuthFlow, showClosedDialog and
 * targetScreen are set here and stay set until the UI calls the matching reset or clear method;
 * failures land in errorMessage instead of being thrown.
 */
package com.velrivex.cartpresentationcompose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrivex.verticals.usecase.VerticalOpenWorkingHoursRefresh
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.DeleteItemFromCart
import com.cylelio.cart.domain.usecases.GetCart
import com.cylelio.cart.domain.usecases.MergeCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.cui.utils.isCheckoutEnabled
import com.cylelio.cui.utils.orZero
import com.cylelio.db.LocalVertical
import com.cylelio.db.VerticalsCache
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.location.LocationCache
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.models.GPSInfo
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.cart.CartModel
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * Bound into the activity-scoped ViewModel multibinding under the CartVM key, so instances come
 * from Dagger.
 */
@ViewModelKey(CartVM::class)
@DaggerActivityScope
@ContributesMultibinding(
    scope = ActivityScope::class, boundType = ViewModel::class,
)
@Suppress("LongParameterList", "TooManyFunctions")
class CartVM @Inject constructor(
    private val userDataStorage: UserDataStorage,
    appSettingsStorage: AppSettingsStorage,
    private val getCart: GetCart,
    private val deleteItemFromCart: DeleteItemFromCart,
    private val updateItemQuantity: UpdateItemQuantity,
    private val getAddresses: GetAddresses,
    private val verticalOpenWorkingHoursRefresh: VerticalOpenWorkingHoursRefresh,
    private val cartMarketingTracker: CartMarketingTracker,
    private val cartRepository: CartRepository,
    internal val mergeCart: MergeCart,
) : ViewModel() {

    /**
     * Every change goes through update with a copy, so writes from concurrent coroutines each
     * start from the latest state.
     */
    internal val _viewState = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * The current vertical is read once when the view model is created.
     */
    private val vertical: LocalVertical = VerticalsCache.currentVertical.value

    /**
     * Read once at construction and copied into the state on every cart update.
     */
    private val currency = appSettingsStorage.currentCurrency

    /**
     * The working-hours check and the screen-opened event each run once per view model instance,
     * before any cart is loaded.
     */
    init {
        checkWorkingHours()
        cartMarketingTracker.onCartScreenOpened()
    }

    /**
     * Queried on every cart update, so a login made elsewhere shows up at the next reload.
     */
    private fun getLoginStatus(): Boolean = userDataStorage.isLoggedIn()

    fun refresh() {
        viewModelScope.launch {
            // The merge must finish before the cart is fetched, so the loaded cart reflects it. If
            // the merge throws, the error is shown and the cart reload and working-hours check
            // are skipped.
            val merged = async { runCatching { mergeCart.executeSync(Unit) } }.await()
            // The Result holds an exception only when the merge threw; runCatching keeps that
            // failure from cancelling viewModelScope.
            merged.exceptionOrNull()?.let { error ->
                _viewState.update { it.copy(errorMessage = error.message.orEmpty()) }
                return@launch
            }
            // getCart launches its own coroutine, so the working-hours check starts without
            // waiting for the cart to arrive.
            getCart()
            checkWorkingHours()
        }
    }

    /**
     * The flow's start and completion toggle refreshing; onCompletion sits before catch, so
     * refreshing is cleared on failure too. Each emitted value triggers a full cart reload, which
     * manages refreshing on its own.
     */
    fun deleteItem(itemId: String) {
        viewModelScope.launch {
            deleteItemFromCart.invoke(DeleteItemFromCart.Params(itemId))
                .onStart { _viewState.update { it.copy(refreshing = true) } }
                .onCompletion { _viewState.update { state -> state.copy(refreshing = false) } }
                .catch { error -> _viewState.update { it.copy(errorMessage = error.message.orEmpty()) } }
                .collect { getCart() }
        }
    }

    /**
     * Same pattern as deleteItem: the new quantity is sent as given, and every emission reloads
     * the cart.
     */
    fun updateItem(orderLineId: String, qty: Int, skuId: String) {
        viewModelScope.launch {
            updateItemQuantity.invoke(UpdateItemQuantity.Params(orderLineId, qty, skuId))
                .onStart { _viewState.update { it.copy(refreshing = true) } }
                .onCompletion { _viewState.update { state -> state.copy(refreshing = false) } }
                .catch { error -> _viewState.update { it.copy(errorMessage = error.message.orEmpty()) } }
                .collect { getCart() }
        }
    }

    /**
     * Checks run in this order and only the first match acts. Example: a logged-out user with
     * age-restricted items gets the consent prompt first; after consentAgeRestrictionItems, the
     * next call leads to the auth flow. A missing openInfo does not block, since only an explicit
     * false does.
     */
    fun checkout() {
        when {
            _viewState.value.haveAgeRestrictionItems -> _viewState.update { it.copy(openAgeRestrictionConsent = true) }
            vertical.openInfo?.open == false -> _viewState.update { it.copy(showClosedDialog = true) }
            !_viewState.value.isLoggedIn -> _viewState.update { it.copy(openAuthFlow = true) }
            else -> doCheckout()
        }
    }

    fun hideAgeRestrictionDeclinedMessage() = _viewState.update { it.copy(ageRestrictionDeclined = false) }

    fun showAgeRestrictionDeclinedMessage() =
        _viewState.update { it.copy(ageRestrictionDeclined = true, openAgeRestrictionConsent = false) }

    /**
     * Clearing haveAgeRestrictionItems lets the next checkout skip the age step, but
     * updateStateWithItems recomputes it from the cart, so a reload brings the prompt back if
     * restricted items remain.
     */
    fun consentAgeRestrictionItems() =
        _viewState.update { it.copy(haveAgeRestrictionItems = false, openAgeRestrictionConsent = false) }

    fun resetOpenAgeRestrictionConsent() = _viewState.update { it.copy(openAgeRestrictionConsent = false) }

    fun clearErrorMessage() = _viewState.update { it.copy(errorMessage = "") }

    /**
     * Also clears refreshing, which doCheckout deliberately leaves on until navigation completes.
     */
    fun clearTargetScreen() = _viewState.update { it.copy(refreshing = false, targetScreen = null) }

    fun resetAuthFlow() = _viewState.update { it.copy(openAuthFlow = false) }

    fun resetShowClosedDialog() = _viewState.update { it.copy(showClosedDialog = false) }

    var isSkipAbandonCart = false


    /**
     * Disables checkout while the address lookup runs, then re-enables it. A deliverable default
     * address goes to Checkout; otherwise the user goes to AddAddressPage, seeded with the cached
     * latitude and longitude.
     */
    private fun doCheckout() {
        viewModelScope.launch {
            _viewState.update { it.copy(refreshing = true, disableCheckout = true) }
            val address = getDefaultAddress()

            if (address != null) {
                _viewState.update { it.copy(disableCheckout = false, targetScreen = ViewState.Checkout(address)) }
            } else {
                _viewState.update {
                    it.copy(
                        disableCheckout = false,
                        targetScreen = ViewState.AddAddressPage(
                            AddressModel(gpsInfo = GPSInfo(latitude = LocationCache.getLat(), longitude = LocationCache.getLng())),
                        ),
                    )
                }
            }

            // Loading stays on until clearTargetScreen() is called after navigation
            _viewState.update { it.copy(refreshing = true) }
        }
    }

    /**
     * Fire-and-forget; nothing here stores the result.
     */
    private fun checkWorkingHours() {
        viewModelScope.launch { verticalOpenWorkingHoursRefresh.check() }
    }

    /**
     * Each emitted cart replaces the cart-derived state; a failure sets errorMessage, and
     * refreshing is cleared either way.
     */
    internal fun getCart() {
        viewModelScope.launch {
            getCart.invoke(Unit)
                .onStart { _viewState.update { it.copy(refreshing = true) } }
                .onCompletion { _viewState.update { state -> state.copy(refreshing = false) } }
                .catch { error -> _viewState.update { it.copy(errorMessage = error.message.orEmpty()) } }
                .collectLatest { updateStateWithItems(it) }
        }
    }

    /**
     * Returns the first address flagged both default and deliverable; a null flag does not match.
     * A null list or any exception yields null, which sends checkout to AddAddressPage.
     */
    private suspend fun getDefaultAddress(): AddressModel? {
        return runCatching {
            val allAddresses = getAddresses.executeSync(GetAddresses.Params(isForCheckout = false))
            allAddresses?.firstOrNull { it.isDefault == true && it.canDeliverTo == true }
        }
            .getOrNull()
    }


    /**
     * Example: total 50, deliveryFees 5, freeDelivery false gives deliveryFee 5 and subTotal 45;
     * with minCheckoutAmount 60, amountNeededToComplete is 15 and progress 0.75. With freeDelivery
     * true, subTotal is 50 and 10 is needed. The coercion keeps amountNeeded at 0 once subTotal
     * passes the minimum.
     */
    internal fun updateStateWithItems(cart: CartModel) {
        val total = (cart.paymentSummary?.total.orZero())
        val deliveryFee = if (cart.paymentSummary?.freeDelivery == true) 0.0 else cart.paymentSummary?.deliveryFees.orZero()
        val subTotal = total - deliveryFee

        val minOrderAmount = cart.minCheckoutAmount.orZero()
        val minOrder = MinOrder.Props(
            minCheckoutAmount = minOrderAmount,
            amountNeededToComplete = (minOrderAmount - subTotal).coerceAtLeast(0.0),
            progress = (subTotal / minOrderAmount).toFloat(),
        )

        // Each update sets disableCheckout to true and showMinOrderMessage to true. Whether
        // checkout is allowed is carried separately by checkoutEnabled.
        _viewState.update { state ->
            state.copy(
                cart = cart,
                haveAgeRestrictionItems = containsAgesRestrictedItems(cart),
                disableCheckout = true,
                currency = currency,
                isLoggedIn = getLoginStatus(),
                showMinOrderMessage = true,
                monOrder = minOrder,
                freeDeliveryModel = viewState.value.freeDeliveryModel?.run {
                    // Only refreshed when getFreeDeliveryInformation has already stored a model;
                    // the messages are kept, and the totals come from the new cart. With no stored
                    // model, the field stays null.
                    copy(
                        cartMinimumMessage = this.cartMinimumMessage,
                        savingMessage = this.savingMessage,
                        grandTotal = cart.paymentSummary?.total,
                        freeDeliveryThresholdRemaining = cart.freeDeliveryThresholdRemaining,
                    )
                },
                checkoutEnabled = cart.paymentSummary?.total?.let {
                    // A missing payment summary or total makes checkoutEnabled false without
                    // calling isCheckoutEnabled.
                    isCheckoutEnabled(
                        total = it,
                        freeDelivery = cart.paymentSummary?.freeDelivery ?: false,
                        deliveryFee = cart.paymentSummary?.deliveryFees.orZero(),
                        minOrder = cart.minCheckoutAmount.orZero(),
                    )
                } ?: false,
            )
        }
    }

    /**
     * True if any order line's product is flagged ageRestricted; null order lines or a null
     * product count as unrestricted.
     */
    private fun containsAgesRestrictedItems(cartInfo: CartModel): Boolean =
        cartInfo.orderLines?.any { it.sku.product?.ageRestricted == true } ?: false


    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Reports the cart screen as closed to the marketing tracker; the UI decides when to call it.
     */
    fun trackAbandonCart() {
        cartMarketingTracker.onCartScreenClosed()
    }

    /**
     * A single repository call. On success, it stores the model that later cart updates refresh;
     * on failure, it shows the error. Each branch clears refreshing in a separate update.
     */
    fun getFreeDeliveryInformation() {
        viewModelScope.launch {
            _viewState.update { it.copy(refreshing = true) }
            when (val response = cartRepository.getFreeDeliveryInformation()) {
                is ResultModel.Success -> {
                    _viewState.update {
                        it.copy(
                            freeDeliveryModel = response.data,
                        )
                    }
                    _viewState.update { it.copy(refreshing = false) }
                }
                is ResultModel.Failure -> {
                    _viewState.update {
                        it.copy(errorMessage = response.error.message.orEmpty())
                    }
                    _viewState.update { it.copy(refreshing = false) }
                }
            }
        }
    }

    /**
     * The defaults start with refreshing and disableCheckout both true, so the screen shows
     * loading and a disabled checkout until the first cart arrives.
     */
    data class ViewState(
        val refreshing: Boolean = true,
        val cart: CartModel? = null,
        val haveAgeRestrictionItems: Boolean = false,
        val disableCheckout: Boolean = true,
        val currency: String = "",
        val isLoggedIn: Boolean = false,
        val errorMessage: String = "",
        val ageRestrictionDeclined: Boolean = false,
        val targetScreen: TargetScreen? = null,
        val openAuthFlow: Boolean = false,
        val showClosedDialog: Boolean = false,
        val openAgeRestrictionConsent: Boolean = false,
        val showMinOrderMessage: Boolean = false,
        val monOrder: MinOrder.Props? = null,
        val freeDeliveryModel: FreeDeliveryModel? = null,
        val checkoutEnabled: Boolean = false,
    ) {
        /**
         * The navigation destination chosen by doCheckout; null means the screen stays where it
         * is.
         */
        sealed class TargetScreen

        data class Checkout(val address: AddressModel) : TargetScreen()
        data class AddAddressPage(val address: AddressModel) : TargetScreen()

        companion object {
            /**
             * The initial value of the state flow, built from all the defaults.
             */
            val EMPTY = ViewState()
        }
    }
}

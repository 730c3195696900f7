/*
 * Drives the checkout screen by keeping all of its state in one ViewState StateFlow that the UI
 * observes. init stores the delivery address and currency, then starts the first checkout load,
 * the distance check and the delivery-time request. Coupon, wallet and payment-selection actions
 * change local state and, where prices can change, call checkout again, which replaces the cart
 * and payment types while keeping the user's choice. placeOrder either starts the new-card flow or
 * calls pay, whose result sets paymentUrl or success. The UI consumes these one-shot flags
 * (message, paymentUrl, success, payUsingTapPayment, needsVerification) and clears them through
 * the matching reset methods.
 */
package com.cylelio.checkoutpresentation

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.OrderTracker
import com.cylelio.cart.data.ConsolidatedCheckoutInput
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.checkoutpresentation.tap.CircleSessionDelegate
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.Cache
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.cart.Customer
import com.cylelio.models.checkout.ConsolidatedCheckout
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.models.checkout.PaymentModel
import com.cylelio.models.checkout.Wallet
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.payment.PaymentType
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Anvil contributes this class to the ViewModel multibinding map under its own class key in the
 * activity scope, so instances come from that map's factory.
 */
@DaggerActivityScope
@ContributesMultibinding(boundType = ViewModel::class, scope = ActivityScope::class)
@ViewModelKey(CheckoutViewModel::class)
class CheckoutViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val orderTracker: OrderTracker,
    private val getCurrentLocationUseCase: GetCurrentLocationUseCase,
    private val appSettingsStorage: AppSettingsStorage,
) : ViewModel() {

    /**
     * Holds the last text passed to updateCoupon; unlike viewState.coupon, removeCoupon and
     * updateWalletUsage do not clear it.
     */
    var currentCouponValue: String? = null
    /**
     * Every change goes through update with copy, which applies each change atomically even when
     * coroutines on different dispatchers (such as checkFarAway on IO) write at the same time.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Created with this instance during construction, before init has stored an address.
     */
    val tapSessionDelegate = CircleSessionDelegate(this)

    /**
     * initState must run first: getDeliverInfo reads the address back from state, and pay later
     * requires it. The other three calls each start their own coroutine and return at once, so
     * their requests run concurrently.
     */
    fun init(address: AddressModel) {
        initState(address)
        getScreenContent()
        checkFarAway(address)
        getDeliverInfo()
    }

    /**
     * Sends the current coupon text and wallet flag again without asking for removal, so the
     * totals are recomputed for the same inputs.
     */
    fun refresh() {
        checkout(coupon = _viewState.value.coupon, _viewState.value.useWallet, false)
    }

    /**
     * The text is cleared locally, then the request sends a null coupon with removeCoupon true so
     * the applied coupon is dropped from the cart as well.
     */
    fun removeCoupon() {
        _viewState.update {
            it.copy(
                coupon = "",
            )
        }
        checkout(coupon = null, _viewState.value.useWallet, true)
    }

    /**
     * checkout launches its own coroutine, so this outer launch ends as soon as checkout returns.
     * The animation flag is stored only on success, and any later checkout without it stores false
     * again.
     */
    fun applyCoupon() {
        viewModelScope.launch {
            checkout(coupon = _viewState.value.coupon, _viewState.value.useWallet, false, showCouponAnimation = true)
        }
    }

    /**
     * Local only; nothing is sent until applyCoupon.
     */
    fun updateCoupon(newCoupon: String) {
        currentCouponValue = newCoupon
        _viewState.update { it.copy(coupon = newCoupon) }
    }

    /**
     * getCoupon runs after the typed text is cleared, so it re-sends only a coupon already applied
     * to the cart. For example, with applied code X it sends X; with nothing applied it sends
     * null.
     */
    fun updateWalletUsage(use: Boolean) {
        _viewState.update {
            it.copy(
                useWallet = use,
                coupon = "",
            )
        }
        // Written whether use is true or false; getSelectedPaymentMethod falls back to this value
        // when no type or card is selected.
        OrderTracker.selectedPaymentMethod = "CUSTOMER_WALLET"
        checkout(getCoupon(), circleWalletUsage = use, removeCoupon = false)
    }

    fun placeOrder() {
        // Verification takes precedence over every payment path; the flag stays set until
        // resetNeedsVerification.
        if (_viewState.value.customer?.needsVerification == true) {
            _viewState.update {
                it.copy(
                    needsVerification = true,
                )
            }
            return
        }
        if (_viewState.value.addNewCard) {
            addNewCard()
        } else {
            // cardId is null unless a saved card is selected, so a plain payment type is paid by
            // its method alone.
            pay(
                cardId = getSelectedCard()?.id,
                paymentMethod = getSelectedPaymentMethod(),
            )
        }
    }

    /**
     * Takes the method of the first credit-card type; with no such type the method sent is null.
     */
    fun payUsingAnewCard(cardId: String) {
        pay(
            cardId = cardId,
            paymentMethod = _viewState.value.paymentTypes.firstOrNull { it.isCreditCard }?.paymentMethodType,
        )
    }

    /**
     * Takes the same credit-card method as payUsingAnewCard but sends the token instead of a card
     * id.
     */
    fun payUsingToken(token: String) {
        pay(
            cardId = null,
            paymentMethod = _viewState.value.paymentTypes.firstOrNull { it.isCreditCard }?.paymentMethodType,
            token = token,
        )
    }

    /**
     * An empty message means nothing to show, so clearing it stops the same text from showing
     * twice.
     */
    fun resetMessage() {
        _viewState.update {
            it.copy(
                message = "",
            )
        }
    }

    /**
     * Cleared after the UI opens the URL so that an update to another field does not open it
     * again.
     */
    fun resetPaymentUrl() {
        _viewState.update {
            it.copy(
                paymentUrl = null,
            )
        }
    }

    /**
     * Success is a one-shot signal and stays true until the UI clears it here.
     */
    fun resetSuccess() {
        _viewState.update {
            it.copy(
                success = false,
            )
        }
    }

    /**
     * Clears the flag set by addNewCard once the UI has reacted to it.
     */
    fun resetPayUsingTap() {
        _viewState.update {
            it.copy(
                payUsingTapPayment = false,
            )
        }
    }

    /**
     * Every type and card is deselected, so getSelectedCard returns null and placeOrder takes the
     * addNewCard path while the flag is set.
     */
    fun onAddNewCardSelected() {
        _viewState.update { state ->
            state.copy(
                addNewCard = true,
                paymentTypes = state.paymentTypes.map {
                    it.copy(
                        selected = false,
                        cards = it.cards?.map { it.copy(isSelected = false) },
                    )
                },
            )
        }
    }

    /**
     * Public so that code outside this class can show the loading state; addNewCard also turns it
     * on here.
     */
    fun loading() {
        _viewState.update { state ->
            state.copy(
                refreshing = true,
            )
        }
    }

    fun stopLoading() {
        _viewState.update { state ->
            state.copy(
                refreshing = false,
            )
        }
    }

    /**
     * A null message becomes empty, which the UI treats as no message.
     */
    fun showError(message: String?) {
        _viewState.update {
            it.copy(
                message = message.orEmpty(),
            )
        }
    }

    /**
     * Cards are matched by id, so a card from an older list still selects its copy in the new
     * list. The owning type keeps selected false; getSelectedPaymentMethod finds its method
     * through the selected card. If no type holds the id, no card becomes selected.
     */
    fun selectSavedCard(selectedCard: CircleSavedCard) {
        resetAddNewCard()
        _viewState.update { state ->
            val list = state.paymentTypes.map { paymentType ->
                if (paymentType.cards?.any { card -> card.id == selectedCard.id } == true) {
                    paymentType.copy(
                        selected = false,
                        cards = paymentType.cards?.map { card ->
                            card.copy(
                                isSelected = card.id == selectedCard.id,
                            )
                        },
                    )
                } else {
                    paymentType.copy(
                        selected = false,
                    )
                }
            }
            state.copy(paymentTypes = list)
        }
    }

    /**
     * Uses data-class equality, so the argument must equal an item of the current list; checkout
     * passes items from the list it has just stored. Every card is deselected, so only the type
     * decides the payment.
     */
    fun updateSelectedPaymentTypes(paymentType: PaymentType) {
        resetAddNewCard()
        _viewState.update { state ->
            val list = state.paymentTypes.map { payment ->
                payment.copy(
                    selected = paymentType == payment,
                    cards = payment.cards?.map { card -> card.copy(isSelected = false) },
                )
            }
            state.copy(paymentTypes = list)
        }
    }

    /**
     * The delivery address must already be set by init; if it is null, the !! throws inside this
     * coroutine.
     */
    private fun pay(cardId: String?, paymentMethod: String?, token: String? = null) {
        viewModelScope.launch {
            _viewState.update { state ->
                state.copy(
                    refreshing = true,
                )
            }
            val result = cartRepository.placeOrder(
                _viewState.value.deliveryAddress!!,
                paymentMethod,
                cardId,
                token,
            )
            // handlePlaceOrder decides between a redirect URL and direct success; a failure only
            // sets the message. The loading flag is cleared after either branch.
            if (result is ResultModel.Success) {
                handlePlaceOrder(result.data)
            } else if (result is ResultModel.Failure) {
                _viewState.update { state ->
                    state.copy(
                        message = result.error.message.orEmpty(),
                    )
                }
            }
            _viewState.update { state ->
                state.copy(
                    refreshing = false,
                )
            }
        }
    }

    /**
     * Called before any explicit selection, so a later placeOrder uses that selection instead of
     * the new-card flow.
     */
    private fun resetAddNewCard() {
        _viewState.update { state ->
            state.copy(
                addNewCard = false,
            )
        }
    }

    /**
     * With no address or no coordinates, orZero sends 0.0 for both latitude and longitude.
     */
    private fun getDeliverInfo() {
        viewModelScope.launch {
            _viewState.update { state ->
                state.copy(
                    refreshing = true,
                )
            }
            val result = cartRepository.getDeliveryInformation(
                _viewState.value.deliveryAddress?.lat.orZero(),
                _viewState.value.deliveryAddress?.lng.orZero(),
            )
            if (result is ResultModel.Success) {
                // Minutes are stored as text for display, for example 25 becomes "25".
                _viewState.update { state ->
                    state.copy(
                        time = result.data.minutes.toString(),
                    )
                }
            } else if (result is ResultModel.Failure) {
                _viewState.update { state ->
                    state.copy(
                        message = result.error.message.orEmpty(),
                    )
                }
            }
        }
    }

    /**
     * A non-blank redirect URL means the payment continues in the browser or a web view. A null
     * model, a missing payment or a blank URL all count as finished, for example redirectURL ""
     * leads to success = true.
     */
    private fun handlePlaceOrder(paymentModel: PaymentModel?) {
        val payment = paymentModel?.effectivePayment
        val payUrl = payment?.redirectURL

        if (payment != null && !payUrl.isNullOrBlank()) {
            _viewState.update { state ->
                state.copy(
                    paymentUrl = payUrl,
                )
            }
        } else {
            showSuccessWithoutUrl()
        }
    }

    private fun showSuccessWithoutUrl() {
        _viewState.update { state ->
            state.copy(
                success = true,
            )
        }
    }

    /**
     * The currency is read once here and not refreshed by later checkouts.
     */
    private fun initState(deliveryAddress: AddressModel?) {
        _viewState.update { state ->
            state.copy(
                deliveryAddress = deliveryAddress,
                currency = appSettingsStorage.currentCurrency,
            )
        }
    }

    /**
     * Turns loading on and raises payUsingTapPayment for the UI to react to; resetPayUsingTap
     * clears that flag.
     */
    private fun addNewCard() {
        loading()
        _viewState.update { state ->
            state.copy(
                payUsingTapPayment = true,
            )
        }
    }

    /**
     * Searches the cards of all types and returns the first one marked selected; types without
     * cards add nothing.
     */
    private fun getSelectedCard(): CircleSavedCard? {
        return _viewState.value.paymentTypes
            .flatMap { it.cards.orEmpty() }
            .firstOrNull {
                it.isSelected == true
            }
    }

    /**
     * An explicitly selected type wins. Next comes the type that owns a selected card, and last
     * the value kept in OrderTracker. The result is written back to OrderTracker, so for example
     * after updateWalletUsage with nothing selected this returns "CUSTOMER_WALLET".
     */
    private fun getSelectedPaymentMethod(): String? {
        val selectedPaymentMethod =
            _viewState.value.paymentTypes.firstOrNull { it.selected }?.paymentMethodType
                ?: _viewState.value.paymentTypes.firstOrNull { payment ->
                    payment.cards?.any {
                        it.isSelected == true
                    } == true
                }?.paymentMethodType
        OrderTracker.selectedPaymentMethod =
            selectedPaymentMethod ?: OrderTracker.selectedPaymentMethod
        return selectedPaymentMethod ?: OrderTracker.selectedPaymentMethod
    }

    /**
     * Any exception thrown inside the block is turned into a message, and the onFailure branch
     * also clears the loading flag.
     */
    private fun checkout(coupon: String?, circleWalletUsage: Boolean, removeCoupon: Boolean, showCouponAnimation: Boolean = false) {
        viewModelScope.launch {
            runCatching {
                _viewState.update { state ->
                    state.copy(
                        refreshing = true,
                    )
                }
                val params = ConsolidatedCheckoutInput(
                    circleWalletUsage,
                    coupon,
                    removeCoupon,
                )
                val result = cartRepository.consolidatedCheckout(params)
                if (result is ResultModel.Success) {
                    // Read before the update below replaces paymentTypes with the server's new
                    // list, which has no selections of its own.
                    val chosenCard = getSelectedCard()
                    val chosenType = _viewState.value.paymentTypes.firstOrNull { it.selected }?.paymentMethodType
                    val customer = result.data.cart.customer
                    // A missing reference number is stored as empty text in the shared Cache.
                    Cache.referenceNumber = result.data.cart.referenceNumber.orEmpty()
                    _viewState.update { state ->
                        state.copy(
                            cart = result.data,
                            customer = customer,
                            paymentTypes = result.data.paymentMethods.orEmpty(),
                            circleCredit = result.data.wallet ?: Wallet(),
                            useWallet = result.data.walletUsed == true,
                            tapCustomerId = result.data.paymentMethods?.firstOrNull { it.isCreditCard }?.customer?.id
                                ?: "",
                            showCouponAnimation = showCouponAnimation,
                        )
                    }
                    // The new list keeps the user's choice: the new card, the saved card or the
                    // payment type chosen before; with no choice yet the first type is selected.
                    val paymentTypes = result.data.paymentMethods.orEmpty()
                    when {
                        _viewState.value.addNewCard -> onAddNewCardSelected()
                        chosenCard != null -> selectSavedCard(chosenCard)
                        else -> (paymentTypes.firstOrNull { it.paymentMethodType == chosenType } ?: paymentTypes.getOrNull(0))
                            ?.let { paymentType -> updateSelectedPaymentTypes(paymentType) }
                    }
                    // Runs after the selection above, so the cached cart and the checkout event
                    // record the selected payment method.
                    updateOrderTrackingData(result)
                } else if (result is ResultModel.Failure) {
                    // A failed response keeps the previous cart and selections and only sets the
                    // message.
                    _viewState.update { state ->
                        state.copy(
                            message = result.error.message.orEmpty(),
                        )
                    }
                }

                _viewState.update { state ->
                    state.copy(
                        refreshing = false,
                    )
                }
            }.onFailure { throwable ->
                _viewState.update { state ->
                    state.copy(
                        message = throwable.message.orEmpty(),
                        refreshing = false,
                    )
                }
            }
        }
    }

    /**
     * Both calls recompute the method, and each call writes it back to OrderTracker; with no
     * change in between they record the same value.
     */
    private fun updateOrderTrackingData(result: ResultModel.Success<ConsolidatedCheckout>) {
        orderTracker.cacheUserCart(result.data.cart, getSelectedPaymentMethod())
        orderTracker.trackCheckout(getSelectedPaymentMethod())
    }

    /**
     * checkout is not awaited, so the loading flag cleared here can turn false before the checkout
     * result arrives; checkout clears the flag again when it ends.
     */
    private fun getScreenContent() {
        viewModelScope.launch {
            _viewState.update { state ->
                state.copy(
                    refreshing = true,
                )
            }
            checkout(coupon = null, false, false)
            _viewState.update { state ->
                state.copy(
                    refreshing = false,
                )
            }
        }
    }

    private fun checkFarAway(deliveryAddress: AddressModel?) {
        // Runs on IO because getting the location may block; StateFlow.update can be called from
        // any thread.
        viewModelScope.launch(Dispatchers.IO) {
            val currentLocation = getCurrentLocationUseCase.execute()
            if (currentLocation != null && deliveryAddress != null) {
                // The delivery point uses gpsInfo, and a missing value becomes 0.0. distanceTo
                // returns meters, so 1500 m gives true and 999 m gives false.
                val distance = Location("").apply {
                    latitude = deliveryAddress.gpsInfo?.latitude.orZero()
                    longitude = deliveryAddress.gpsInfo?.longitude.orZero()
                }.distanceTo(Location("").apply { latitude = currentLocation.lat; longitude = currentLocation.lng })

                _viewState.update { state ->
                    state.copy(
                        isFarAway = distance >= ONE_KILO_IN_METER,
                    )
                }
            } else {
                // With no current location or no address, the screen does not warn about distance.
                _viewState.update { state ->
                    state.copy(
                        isFarAway = false,
                    )
                }
            }
        }
    }

    private fun getCoupon(): String? {
        // A coupon already applied to the cart wins over the typed text. Blank text becomes null,
        // so for example "  " is never sent.
        val coupon = _viewState.value.cart?.cart?.paymentSummary?.couponDiscount?.code
            ?: _viewState.value.coupon
        return coupon.ifBlank { null }
    }

    /**
     * Clears the flag that placeOrder set so that the verification prompt is shown only once.
     */
    fun resetNeedsVerification() {
        _viewState.update { state ->
            state.copy(
                needsVerification = false,
            )
        }
    }

    /**
     * Not started by init; the caller decides when to load it, and the loading flag is not changed
     * here.
     */
    fun getFreeDeliveryInformation() {
        viewModelScope.launch {
            when (val result = cartRepository.getFreeDeliveryInformation()) {
                is ResultModel.Success -> {
                    _viewState.update { state ->
                        state.copy(
                            freeDeliveryModel = result.data,
                        )
                    }
                }
                is ResultModel.Failure -> {
                    _viewState.update { state ->
                        state.copy(
                            message = result.error.message.orEmpty(),
                        )
                    }
                }
            }
        }
    }

    /**
     * refreshing starts as true, so the screen shows loading until the first request clears it.
     */
    data class ViewState(
        val deliveryAddress: AddressModel? = null,
        val cart: ConsolidatedCheckout? = null,
        val currency: String = "",
        val isFarAway: Boolean = false,
        val customer: Customer? = null,
        val paymentTypes: List<PaymentType> = emptyList(),
        val circleCredit: Wallet = Wallet(),
        val remainingAmountToPay: Double = 0.0,
        val useWallet: Boolean = false,
        val paymentUrl: String? = null,
        val success: Boolean = false,
        val coupon: String = "",
        val message: String = "",
        val refreshing: Boolean = true,
        val payUsingTapPayment: Boolean = false,
        val time: String? = null,
        val tapCustomerId: String = "",
        val addNewCard: Boolean = false,
        val showCouponAnimation: Boolean = false,
        val needsVerification: Boolean = false,
        val freeDeliveryModel: FreeDeliveryModel? = null,
    ) {
        /**
         * Computed each time a copy is made. It is true only when the wallet covered part of the
         * total and some amount is still left to pay. For example, 20 used and 5 left gives true;
         * 20 used and 0 left gives false.
         */
        val shouldShowExtraPayment =
            cart?.cart?.paymentSummary?.walletUsedAmount.orZero() > 0.0 &&
                cart?.cart?.paymentSummary?.totalAfterWalletDeduction.orZero() > 0.0
    }

    companion object {
        /**
         * In meters, to match the Float result of distanceTo.
         */
        const val ONE_KILO_IN_METER = 1000L
    }
}

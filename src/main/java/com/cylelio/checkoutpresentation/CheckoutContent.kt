/*
 * Builds the checkout screen in Compose from the states of a checkout view model and a coupon view
 * model. CheckoutScreen turns state changes into side effects: a progress dialog, snackbars,
 * starting the payment web view or success screen, and three modal bottom sheets for voucher
 * details, all coupons and a coupon that was not applied. CheckoutContent draws the scrolling list
 * of address, payment, coupon and summary items, with a fixed place-order bar and a free-delivery
 * sheet. Applying a coupon sets the saveable appliedCoupon, calls applyCouponCode, and then reacts
 * to the coupon view model's toggleCouponStatus by refreshing checkout or showing the not-applied
 * sheet.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.couponpresentation.CouponViewModel
import com.cylelio.cui.R
import com.cylelio.cui.utils.GUIUtils
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.models.coupons.Voucher
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.payment.PaymentType
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class,
    ExperimentalFoundationApi::class
)
@Composable
fun CheckoutScreen(
    modifier: Modifier = Modifier,
    vm: CheckoutViewModel,
    couponVM: CouponViewModel,
    couponState: CouponViewModel.ViewState,
    state: CheckoutViewModel.ViewState,
    onChangeAddress: () -> Unit,
    onEditAddress: () -> Unit,
    couponList: List<Voucher>,
) {
    // The progress effect below casts this Context to LocaleAwareActivity, so the screen must be
    // hosted in one.
    val context = LocalContext.current
    // One host shared by checkout messages and coupon messages; CircleSnackBar at the bottom of
    // this screen renders it.
    val snackBarHostState = remember { SnackbarHostState() }
    val bsVoucherState = rememberModalBottomSheetState(skipHalfExpanded = true,
        initialValue = ModalBottomSheetValue.Hidden)
    // Unlike the other two sheets this one allows a half-expanded stop.
    val bsAllCouponsState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val bsCouponNotAppliedState = rememberModalBottomSheetState(skipHalfExpanded = true,
        initialValue = ModalBottomSheetValue.Hidden)
    // Sheet show and hide are suspend calls, so every sheet change from a click or an effect is
    // launched in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // Holds the coupon chosen on this screen and survives configuration changes; onRemove resets
    // it to a Voucher with empty code and zero value, the same value it starts with.
    val appliedCoupon = rememberSaveable { mutableStateOf(Voucher("", "", 0)) }


    // Keyed on the combined flag, so the effect restarts only when the overall answer flips.
    // Example: checkout finishes refreshing just as the coupon model starts; the key stays true
    // and the dialog stays up.
    LaunchedEffect(key1 = state.refreshing || couponState.refreshing) {
        if ( state.refreshing || couponState.refreshing) {
            GUIUtils.showProgress(context as LocaleAwareActivity, context.getString(R.string.please_wait))
        } else {
            GUIUtils.hideProgress()
        }
    }
    // If a new message arrives while one is showing, this effect restarts and the running snackbar
    // call is cancelled.
    LaunchedEffect(key1 = state.message) {
        showResponseMessage(state.message,snackBarHostState,vm,context)
    }

    // Keyed on the coupon message, so each message is shown once. A blank coupon message does
    // nothing; the coupon view model clears its own message after an apply.
    LaunchedEffect(key1 = couponState.message) {
        if (couponState.message.isNotBlank()) {
            snackBarHostState.showSnackbar(
                message = couponState.message,
                actionLabel = context.getString(R.string.cancel)
            )
        }
    }

    // The web view is launched with state.paymentUrl captured by this effect run, so the URL that
    // triggered it is used even after resetPaymentUrl is called.
    LaunchedEffect(key1 = state.paymentUrl) {
        state.paymentUrl?.let {
            if (it.isNotBlank()) {
                vm.resetPaymentUrl()
                context.startActivity(NavigationActions.getStartIntentForPaymentWebView(
                    context = context, paymentUrl = state.paymentUrl))
            }
        }
    }

    // The flag is reset on the view model before the success screen is started, following the same
    // pattern as the payment URL.
    LaunchedEffect(key1 = state.success) {
        if(state.success){
            vm.resetSuccess()
            context.startActivity(NavigationActions.getStartIntentForSuccess(context))
        }
    }
    // Keyed on the toggle instead of the response, so a repeated attempt with the same result
    // still runs this effect. A null response does nothing; false opens the not-applied sheet,
    // true reloads checkout.
    LaunchedEffect(key1 = couponState.toggleCouponStatus) {
        if (couponState.applyCouponResponse?.success == false) {
            // Launched in the screen scope, so the sheet keeps opening even if the toggle changes
            // and cancels this effect.
            coroutineScope.launch {
                bsCouponNotAppliedState.show()
            }

        } else if (couponState.applyCouponResponse?.success == true) {
           vm.refresh()
        }
    }

    // onCouponChanged keeps the typed text in the checkout model and mirrors it as a code-only
    // Voucher; onRemove clears the coupon in both models and resets the local voucher; onApply
    // sends the checkout model's current text, or an empty string when it is null.
    CheckoutContent(modifier = modifier.fillMaxWidth().wrapContentHeight(),
        state = state,
        onChangeAddress = onChangeAddress,
        onEditAddress = onEditAddress,

        isCouponApplied = couponVM.isCouponApplied.value,
        appliedCouponCode = appliedCoupon.value.code ?: "",
        isLoading = couponVM.isLoading.value,
        onCouponChanged = { newCoupon ->
            vm.updateCoupon(newCoupon)
            appliedCoupon.value = Voucher(newCoupon, "", 0)
        },
        onRemove = {
            couponVM.setCouponApplied(false)
            vm.removeCoupon()
            couponVM.removeCoupon()
            appliedCoupon.value = Voucher("", "", 0)
        },
        onApply = {
            couponVM.applyThisCoupon(vm.currentCouponValue ?: "")
        },
        onAllCouponClick = {
            coroutineScope.launch {
                bsAllCouponsState.show()
            }
        },
        onDetailsClick = {
            couponVM.setCouponStacked(false)
            if (bsAllCouponsState.isVisible) {
                // The list sheet is closed first. Stacked is false here, so closing the details
                // sheet later will not reopen the list.
                coroutineScope.launch {
                    bsAllCouponsState.hide()
                }
            }
            coroutineScope.launch {
                // Runs in its own coroutine, so it does not wait for the hide above to finish.
                showCouponSheetAndLoadDetails16(bsVoucherState, it, couponVM)
            }
        },
        onApplyClick = {
            couponVM.setCouponApplied(false)
            couponVM.setLoading(true)
            appliedCoupon.value = it
            applyCouponCode(it, couponVM)
        },
        onCardClick = {},

        onPaymentClick = {
            vm.updateSelectedPaymentTypes(it)
        },

        onWalletChanged = {
            vm.updateWalletUsage(it)
        },
        placeOrder = {
            vm.placeOrder()
        },
        onAddAnewCard = {
            vm.onAddNewCardSelected()
        },
        onSavedCardSelected = {
            vm.selectSavedCard(it)
        }, context = context,
        couponList = couponList
        ,checkoutViewModel = vm)

    // Hosts voucher details; its apply path records the coupon, waits for the sheet to hide, then
    // applies it.
    BsCouponDetails(
        bottomSheetState = bsVoucherState,
        details = couponState.vouchersDetails,
        isLoading = couponState.sheetLoader,
        onApply = { coupon ->
            coroutineScope.launch {
                appliedCoupon.value = coupon
                // hide suspends until the sheet is hidden, so the apply below only starts after
                // the sheet has closed.
                bsVoucherState.hide()
                applyCouponCode(coupon, couponVM)
            }
        }
    )
    // Reopens the all-coupons list; used when a details sheet that was opened from that list
    // closes.
    val onCouponDetailsBottomSheetClosed: () -> Unit = {
        coroutineScope.launch {
            bsAllCouponsState.show()
        }
    }

    // Runs at first composition and on every visibility change. The list comes back only when the
    // details sheet is hidden and was opened from the list, which sets isCouponStacked to true.
    LaunchedEffect(key1 = bsVoucherState.isVisible) {
        if (!bsVoucherState.isVisible
            && couponVM.isCouponStacked.value
        ) {
            // bottomSheet is closed now
            onCouponDetailsBottomSheetClosed()
        }
    }

    // currentCoupon prefers the locally chosen code while the coupon model reports one applied,
    // otherwise the cart's coupon discount code, and falls back to empty when any link in that
    // chain is null. Example: nothing applied locally and the cart carries a discount code, so
    // that code is shown.
    BsAllCoupons(
        bottomSheetState = bsAllCouponsState,
        couponList = couponList,
        isCouponApplied = couponVM.isCouponApplied.value,
        currentCoupon = if (couponVM.isCouponApplied.value) appliedCoupon.value.code ?: ""
        else state.cart?.cart?.paymentSummary?.couponDiscount?.code ?: "",
        isLoading = couponVM.isLoading.value,
        onDetailsClick = { model ->
            couponVM.setCouponStacked(true)
            if (bsAllCouponsState.isVisible) {
                coroutineScope.launch {
                    bsAllCouponsState.hide()
                }
            }
            coroutineScope.launch {
                // A null model opens no details sheet, although stacked has already been set and
                // the list is already hiding.
                model?.let { showCouponSheetAndLoadModel21(bsVoucherState, it, couponVM) }
            }
        },
        onApplyClick = {
            if (it == null) return@BsAllCoupons
            couponVM.setCouponApplied(false)
            couponVM.setLoading(true)
            appliedCoupon.value = it
            applyCouponCode(it,couponVM)
            if (bsAllCouponsState.isVisible) {
                // After an apply from the list, the list closes; the result later arrives through
                // the toggleCouponStatus effect.
                coroutineScope.launch {
                    bsAllCouponsState.hide()
                }
            }
        },
        onCardClick = {},
        modifier = Modifier
            .padding(top = CircleTheme.spacings.space8x)
            .paint(
                painterResource(id = R.drawable.bg_coupon_background),
                contentScale = ContentScale.FillBounds
            ),
        details = couponState.vouchersDetails,
    )
    // Only hides the sheet; the coupon response in the coupon state is left as it is.
    val onDismissRequest: () -> Unit = {
        coroutineScope.launch {
            bsCouponNotAppliedState.hide()
        }
    }

    // Shows whatever applyCouponResponse currently holds; the toggle effect opens it only when
    // success is false.
    BsCouponNotApplied(
        bottomSheetState = bsCouponNotAppliedState,
        response = couponState.applyCouponResponse,
        onDismiss = onDismissRequest
    )

    // Full-size overlay whose only job is to pin the snackbar to the bottom centre.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        CircleSnackBar(
            hostState = snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = { snackBarHostState.currentSnackbarData?.dismiss() },
        )
    }
    // The animation stays in composition while either model sets its flag; the Lottie player
    // itself runs once.
    if (state.showCouponAnimation || couponState.showCouponAnimation) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            AnimationImage(
                modifier = modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .align(Alignment.Center),
            )
        }

    }


}

/**
 * A blank message does nothing, not even a reset. showSnackbar suspends until the snackbar is
 * dismissed or its action is pressed, so resetMessage runs only after that, and it is skipped if
 * the calling effect is cancelled first.
 */
suspend fun showResponseMessage(
    message: String,
    hostState: SnackbarHostState,
    vm: CheckoutViewModel,
    context: Context
) {
    if(message.isNotBlank()) {
        hostState.showSnackbar(
            message = message,
            actionLabel = context.getString(R.string.cancel)
        )
        vm.resetMessage()
    }
}

/**
 * First clears every voucher's isApplied flag and pushes the list, then reads the updated state
 * again and marks the voucher whose code matches. Example: vouchers A, B, C and coupon B end as
 * false, true, false. Flags are set on the existing voucher objects, and null entries stay null.
 */
fun applyCouponCode(coupon: Voucher, vm: CouponViewModel ){
    // A null code skips the apply request, but both flag passes below still run.
    coupon.code?.let { code -> vm.applyThisCoupon(code) }
    vm.viewState.value.vouchers.map { voucher ->
        voucher?.isApplied = false
        voucher
    }.let {
        vm.updateVoucher(it)
    }
    // If coupon.code is null, every non-null voucher whose code is also null gets marked applied here.
    vm.viewState.value.vouchers.map { voucher ->
        voucher?.isApplied = voucher?.code == coupon.code
        voucher
    }.let {
        vm.updateVoucher(it)
    }
}

/**
 * Draws the coupon-applied Lottie animation; until the raw resource is loaded the composition is
 * null and nothing is drawn.
 */
@Composable
fun AnimationImage(modifier:
        Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec
        .RawRes(R.raw.coupon_applied_animation))
    // With the default single iteration, progress goes once from 0 to 1 and holds on the last
    // frame.
    val progress by animateLottieCompositionAsState(composition)
    LottieAnimation(
        modifier = modifier.fillMaxSize(),
        composition = composition,
        progress = { progress },
    )
}


@OptIn(ExperimentalAnimationApi::class, ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class
)
/**
 * Lays out the checkout list and bottom bar from state and forwards every user action to
 * callbacks; the only state it owns is the free-delivery sheet and its two flags.
 */
@Composable
fun CheckoutContent(
    modifier: Modifier = Modifier,
    state: CheckoutViewModel.ViewState,
    onCouponChanged: (String) -> Unit,
    onRemove: () -> Unit,
    onApply: () -> Unit,
    onPaymentClick: (PaymentType) -> Unit,
    onWalletChanged: (Boolean) -> Unit,
    placeOrder: () -> Unit,
    onChangeAddress: () -> Unit,
    onEditAddress: () -> Unit,
    onAddAnewCard: () -> Unit,
    onSavedCardSelected: (CircleSavedCard) -> Unit,
    context: Context,
    isCouponApplied: Boolean,
    appliedCouponCode: String,
    isLoading: Boolean,
    onAllCouponClick: () -> Unit,
    onDetailsClick: (Voucher) -> Unit,
    onApplyClick: (Voucher) -> Unit,
    onCardClick: () -> Unit,
    couponList: List<Voucher>,
    checkoutViewModel: CheckoutViewModel,
) {
    // This state is separate from the voucher sheet state in CheckoutScreen, even though the names
    // match, and drives only the free-delivery sheet.
    val bsVoucherState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true)
    val scope = rememberCoroutineScope()
    // A one-shot request flag; the payment summary item receives it as deliveryBsState, and the
    // effect below consumes it.
    val opnFreeDelivery = remember { mutableStateOf(false) }
    // Passed by reference to the summary item and read here only to tell the sheet whether it is
    // enabled.
    val isFreeDeliverySheetVisible = remember { mutableStateOf(false)}

    // The flag is set back to false at once, which changes the key and cancels this effect; the
    // show still finishes because it runs in the outer scope.
    LaunchedEffect(opnFreeDelivery.value) {
        if (opnFreeDelivery.value) {
            scope.launch { bsVoucherState.show() }
            opnFreeDelivery.value = false
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The bottom padding lets the last items scroll clear of the place-order bar drawn over
        // the list.
        LazyColumn(
            modifier
                .fillMaxWidth()
                .fillMaxHeight(),

            contentPadding = PaddingValues(bottom = 100.dp)

        ) {

            item(content = CheckoutContentSpacer1)
            // The keyed item always exists and is simply empty when there is no delivery address.
            item(key = "CircleMapPreview") {
                state.deliveryAddress?.let {
                    DeliveryMapItem(state, onEditAddress)
                }

            }
            item(content = CheckoutContentSpacer2)
            // The delivery time appears only when a time is set and is not empty.
            state.time?. let  {
                if(it.isNotEmpty()) {
                    item {
                        EstimatedDeliveryTimeItem(state)
                    }
                }
            }

            item(content = CheckoutContentSpacer3)

            // Unlike the map preview, the address item is left out entirely when there is no
            // address.
            if (state.deliveryAddress != null) {
                item {
                    DeliveryAddressItem(state, onChangeAddress, context)
                }
            }
            item(content = CheckoutContentSpacer4)
            item {
                PaymentMethodTitleItem(modifier)
            }
            item(content = CheckoutContentSpacer5)
            item {
                PaymentTypesItem(
                    state = state,
                    onWalletChanged = onWalletChanged,
                    onPaymentClick = onPaymentClick,
                    onAddAnewCard = onAddAnewCard,
                    onSavedCardSelected = onSavedCardSelected,
                    context = context
                )
            }
            // Exactly one of this branch and the next one runs: the coupon section when coupons
            // exist, otherwise a text prompt.
            if(couponList.isNotEmpty()) {
                    item(content = CheckoutContentSpacer6)
                    // The section function is called while the list is built and returns the
                    // content lambda for this item.
                    item(content =
                         CheckoutContentCouponSection(
                             isCouponApplied = isCouponApplied,
                             appliedCouponCode = appliedCouponCode,
                             state = state,
                             couponList = couponList,
                             isLoading = isLoading,
                             onDetailsClick = onDetailsClick,
                             onApplyClick = onApplyClick,
                             onAllCouponClick = onAllCouponClick,
                             onCardClick = onCardClick
                         )
                     )
                }
            if(couponList.isEmpty()) {
                item(content = CheckoutContentSpacer7)
                item(content = CheckoutContentApplyCouponText)

                }
              item(content = CheckoutContentSpacer8)
            // The manual coupon entry is always shown, whether or not the coupon list is empty.
            item(content =
                CheckoutContentCouponItem(
                    isCouponApplied = isCouponApplied,
                    appliedCouponCode = appliedCouponCode,
                    state = state,
                    onCouponChanged = onCouponChanged,
                    onRemove = onRemove,
                    onApply = onApply,
                )
            )
            item(content = CheckoutContentSpacer10)

            // Without a cart, neither the payment summary nor the extra payment item is added.
            if (state.cart != null) {
                item(key = "paymentSummary") {
                    // Receives the MutableState holders themselves, so this item can set the
                    // request flag that opens the free-delivery sheet.
                    CirclePaymentSummaryItem(state = state,
                        context = context,
                        checkoutViewModel = checkoutViewModel,
                        freeDeliveryEnabled = isFreeDeliverySheetVisible,
                        deliveryBsState = opnFreeDelivery
                        )
                }

                if (state.shouldShowExtraPayment) {
                    item {
                        CheckoutPaymentSummaryExtraItem(state = state, context = context)
                    }
                }
            }
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(CircleTheme.colors.greyBorder),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(CircleTheme.colors.white)
                    .padding(
                        start = CircleTheme.spacings.space7x,
                        top = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space7x,
                        bottom = CircleTheme.spacings.space5x
                    ),
            ) {
                val colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.primary,
                    disabledBackgroundColor = CircleTheme.colors.greyText
                )
                val shape: Shape = CircleTheme.shapes.medium
                val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
                // The button is always enabled and always calls placeOrder; only its label follows
                // state.addNewCard.
                Button(
                    onClick = { placeOrder() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp),
                    colors = colors,
                    shape = shape,
                    elevation = elevation

                ) {
                    // The two AnimatedVisibility blocks take opposite conditions, so exactly one
                    // label is visible and the change between them is animated.
                    androidx.compose.animation.AnimatedVisibility(visible = state.addNewCard) {
                        AddCardButtonText(context)
                    }

                    androidx.compose.animation.AnimatedVisibility(visible = !state.addNewCard) {
                        PlaceOrderButtonText(context)
                    }
                }
            }
        }
        // grandTotal is subTotal minus the coupon discount value minus the sale discount, with
        // missing parts counted as zero, or null when there is no payment summary. Example: 50
        // minus 5 with no sale discount gives 45. With no freeDeliveryModel the model is null.
        BsFreeDeliveryMet(
            bottomSheetState = bsVoucherState,
            model = state.freeDeliveryModel?.copy(
                grandTotal = if (state.cart?.cart?.paymentSummary != null){
                    (state.cart!!.cart!!.paymentSummary!!.subTotal.orZero() - state.cart!!.cart!!.paymentSummary?.couponDiscount?.value
                        .orZero() - state.cart!!.cart!!.paymentSummary?.saleDiscount
                        .orZero()
                            )}
                else null,
                freeDeliveryThresholdRemaining = state.cart?.cart?.freeDeliveryThresholdRemaining?.orZero()
            ),
            isFreeDeliveryEnabled = isFreeDeliverySheetVisible.value,
            onDismiss = {
                scope.launch {
                    // Dismissal only hides the sheet; none of the free-delivery flags are changed
                    // here.
                    bsVoucherState.hide()
                }
            }
        )
    }
}

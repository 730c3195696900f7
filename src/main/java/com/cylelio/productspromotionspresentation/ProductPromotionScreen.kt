/*
 * Shows a paged two-column grid of promoted products, falling back to the view model's recent
 * order items when the promotion pager holds no items, with a loader and an empty view for the
 * refresh states. Cart flows from CartCache drive a bottom panel with minimum-order progress,
 * savings, free-delivery progress and a floating cart button. View model error events become a
 * snackbar and are reset once it closes. A boolean state and a launched effect open the
 * free-delivery sheet, whose model is a copy of the view model's model with the grand total
 * recomputed from the payment summary.
 */
package com.cylelio.productspromotionspresentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.velrivex.cartpresentationcompose.MinOrder
import com.cylelio.cart.CartCache
import com.cylelio.checkoutpresentation.BsFreeDeliveryMet
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleEmptyView
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui_compose.FloatingCart

import kotlinx.coroutines.launch

@Composable
fun ProductPromotionScreen(modifier: Modifier, vm: ProductPromotionVM) {
    val gridState = rememberLazyGridState()
    // Paging reports an itemCount of zero until a first page arrives, so the fallback source is
    // the one used while promotions are still loading or stay empty.
    val productPromotions = vm.productPromotions.collectAsLazyPagingItems()

    // With no promotions, fall back to the customer's recent order items
    val products = productPromotions.takeUnless { it.itemCount <= 0 }
        ?: vm.recentOrderItems.collectAsLazyPagingItems()

    val context = LocalContext.current
    // Read once on first composition and kept across recompositions.
    val currency = remember { vm.currency }
    // CartCache flows are read directly here, so every cart change recomposes the panel and the
    // grid padding.
    val cartCount = CartCache.cartCount.collectAsState()
    val cartTotal = CartCache.cartTotal.collectAsState()


    val hostState = remember {
        SnackbarHostState()
    }
    val coroutineScope = rememberCoroutineScope()

    // The effect below shows the delivery sheet when this becomes true, then sets it back to false
    // so that a later request changes the key again and retriggers the effect.
    val deliveryBsState = remember {
        mutableStateOf(false)
    }
    val paymentSummaryState = CartCache.paymentSummary.collectAsState()

    val freeDeliveryThresholdState =
        CartCache.freeDeliveryThresholdRemaining.collectAsState()
    val minCheckoutAmountState = CartCache.minCheckoutAmount.collectAsState()
    val freeDeliveryModel = vm.freeDeliveryModel.collectAsState()

    // Skipping the half-expanded state makes the sheet go straight from hidden to fully expanded.
    val openDeliveryBottomSheet = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )


    val errorEvent = vm.errorEvent.collectAsState()
    val dismiss = stringResource(R.string.dismiss)

    val noNetworkBottomSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Keyed on the error id, so a new event shows again even with the same message text;
    // showSnackbar suspends until the snackbar is dismissed or times out, so resetError runs only
    // after it has been shown.
    LaunchedEffect(errorEvent.value?.id) {
        errorEvent.value?.message?.let {
            hostState.showSnackbar(it, dismiss)
            vm.resetError()
        }
    }

    LaunchedEffect(deliveryBsState.value) {
        if (deliveryBsState.value) {
            // show() runs in the composition scope, not the effect's own, so resetting the flag,
            // which changes the key and cancels this effect, does not cancel the sheet animation.
            coroutineScope.launch {
                openDeliveryBottomSheet.show()
            }
            deliveryBsState.value = false
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Loading is checked first, so the loader replaces any stale items during a refresh; the
        // empty view needs zero items, so a failed refresh that still has items keeps showing the
        // grid.
        when {
            products.loadState.refresh is LoadState.Loading -> CuiLoader()
            (products.loadState.refresh is LoadState.NotLoading && products.itemCount == 0)
            || (products.loadState.refresh is LoadState.Error && products.itemCount == 0) -> CircleEmptyView(
                modifier = Modifier,
                props = CircleEmptyView.Props(
                    icon = {
                        painterResource(R.drawable.no_results_icon)
                    },

                    description = stringResource(R.string.no_results_found)
                )
            )
            else -> {
                LazyVerticalGrid(
                    modifier = Modifier.fillMaxSize(),
                    columns = GridCells.Fixed(2),
                    state = gridState,
                    contentPadding = PaddingValues(
                        CircleTheme.spacings.space8x,
                        CircleTheme.spacings.space8x,
                        CircleTheme.spacings.space8x,
                        if (cartCount.value > 0)
                            150.dp
                        else
                            CircleTheme.spacings.space8x
                    ),
                    verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
                    horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x)
                ) {
                    val uniqueProducts = products.itemSnapshotList.items.distinctBy { it.id }
                    items(products.itemCount) {
                        // ProductItemContent returns a composable that takes the grid item scope
                        // and the cell index, and it is invoked at once for each cell; the
                        // no-internet sheet state is handed to every item.
                        ProductItemContent(products, currency, context, vm, coroutineScope, noNetworkBottomSheet)(this, it)
                    }
                }
            }
        }


        // The whole panel slides in and out with whether the cart has any items.
        AnimatedVisibility(
            cartCount.value > 0,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            Column(
                modifier = Modifier.padding(top = CircleTheme.spacings.space8x)
                    .fillMaxWidth()
                    .clickable(enabled = false) {
                    }.background(CircleTheme.colors.white),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                val minOrder = minCheckoutAmountState.value.orZero()
                // The delivery fee is removed from the total unless delivery is free: total 120
                // with fee 20 gives 100, and with a minimum of 150 that leaves 50 needed and
                // progress of about 0.67.
                val amountLeft = (
                    paymentSummaryState.value?.total
                ).orZero() - if (paymentSummaryState.value?.freeDelivery == true) {
                    0.0
                } else {
                    (
                        paymentSummaryState.value?.deliveryFees
                    ).orZero()
                }

                val props = MinOrder.Props(
                    minCheckoutAmount = minOrder,
                    amountNeededToComplete = (minOrder - amountLeft).coerceAtLeast(0.0),
                    progress = (amountLeft / minOrder).toFloat(),
                )

                // Sums the delivery fee and the coupon value; for example, fee 10, coupon 5 and
                // sale discount 3 give totalSaving 18.
                val couponDiscount = (paymentSummaryState.value?.deliveryFees).orZero() + (paymentSummaryState.value?.couponDiscount?.value).orZero()
                val totalSaving = couponDiscount + (paymentSummaryState.value?.saleDiscount).orZero()

                // The share of the path to free delivery still remaining: a total of 60 with 40
                // remaining gives 0.4, so the completed stage is 0.6.
                val thresholdProgress: Double = freeDeliveryThresholdState.value.orZero() /
                    ((paymentSummaryState.value?.total).orZero() + freeDeliveryThresholdState.value.orZero())
                val freeDeliveryStageCompleted = 1 - thresholdProgress.toFloat()

                // Hidden only when delivery is free, nothing is saved and the minimum order is reached
                if(paymentSummaryState.value?.freeDelivery != true ||
                    totalSaving != 0.0 || props.amountNeededToComplete != 0.0) {
                    Divider(
                        thickness = 1.dp,
                        color = CircleTheme.colors.greyBorder
                    )

                    MinOrder(
                        modifier = Modifier
                            .padding(
                                start = CircleTheme.spacings.space8x,
                                top = CircleTheme.spacings.space8x,
                                end = CircleTheme.spacings.space8x,
                            )
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        minOrder = props,
                        context = context,
                        currency = currency,
                        freeDeliveryThresholdRemaining = freeDeliveryThresholdState.value.orZero(),
                        totalDiscounts = totalSaving,
                        isFreeDelivery = paymentSummaryState.value?.freeDelivery,
                        freeDeliveryPercent = freeDeliveryStageCompleted.toFloat(),
                        cartCount = cartCount.value,
                    ) {
                        // OpenFreeDeliveryInfo receives the flag that opens the delivery sheet,
                        // and the lambda it returns is invoked inside the click handler.
                        OpenFreeDeliveryInfo(
                            coroutineScope,
                            vm,
                            deliveryBsState
                        )()
                    }
                }

                // Also checked inside the animated panel, so the button is dropped at once when
                // the count reaches zero while the exit animation is still running.
                if (cartCount.value > 0) {
                    FloatingCart(
                        modifier = Modifier,
                        params = FloatingCart.Params(
                            cartValue = cartTotal.value,
                            currency = currency,
                            count = cartCount.value
                        ),
                        onClick = OpenCartAction(context)
                    )
                }
            }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // Dismissing the no-internet sheet hides it in the composition scope.
            BsNoInternet(
                bottomSheetState = noNetworkBottomSheet
            ) {
                coroutineScope.launch {
                    noNetworkBottomSheet.hide()
                }
            }
        }
    }

    // These boxes are emitted as siblings of the main box, so how they overlay it depends on the
    // caller's layout.
    Box(modifier = Modifier.fillMaxSize()) {
        CircleSnackBar(
            hostState = hostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = { hostState.currentSnackbarData?.dismiss() }
        )
    }
    Box(modifier = Modifier.fillMaxSize()) {
        BsFreeDeliveryMet(openDeliveryBottomSheet,
            model = freeDeliveryModel.value?.copy(
                grandTotal = paymentSummaryState.value?.let {
                    // Subtotal minus the coupon and sale discounts: 100 − 10 − 5 gives 85.
                    it.subTotal.orZero() - (it.couponDiscount?.value).orZero() - it.saleDiscount.orZero()
                },
                freeDeliveryThresholdRemaining = freeDeliveryThresholdState.value.orZero()
            ),
            isFreeDeliveryEnabled = true) {
            // Closing the sheet hides it in the composition scope, outside any effect that could
            // be cancelled.
            coroutineScope.launch {
                openDeliveryBottomSheet.hide()
            }
        }
    }
}

/*
 * Shows search: a header bound to the view model's query, then either the landing while the query
 * is empty or a two-column paged grid of products, with a cart bar laid over the bottom while the
 * cart has items. State comes from two sources. The view model supplies the query, paged products,
 * snackbar message and free-delivery model. The shared CartCache flows supply the cart count,
 * total, summary, minimum and the amount still needed for free delivery. Every query update
 * carries a remembered hasInternet flag that each resume refreshes. Sheets and the snackbar come
 * after the content in one Box, so they are drawn on top of it.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.velrivex.cartpresentationcompose.MinOrder
import com.cylelio.cart.CartCache
import com.cylelio.checkoutpresentation.BsFreeDeliveryMet
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleEmptyView
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui_compose.FloatingCart
import com.cylelio.sectionspresentationcompose.SectionsComposeVM
import kotlinx.coroutines.launch

/**
 * The header with the query, then the search landing (recent searches and sections) while the
 * query is empty, or the products found for it. While the cart has items, the minimum-order bar
 * and the cart sit at the bottom; its info opens the free-delivery sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchScreen(
    modifier: Modifier = Modifier,
    searchViewModel: SearchViewModel,
    sectionsComposeVM: SectionsComposeVM,
    currentCurrency: String,
    onSearchClose: () -> Unit,
    onRefresh: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val query by searchViewModel.searchQuery.collectAsState()
    val products = searchViewModel.products.collectAsLazyPagingItems()
    val message by searchViewModel.message.collectAsState()
    val freeDeliveryModel by searchViewModel.freeDeliveryModel.collectAsState()
    // The bar's figures are read straight from CartCache's flows, not from searchViewModel.
    val cartCount by CartCache.cartCount.collectAsState()
    val cartTotal by CartCache.cartTotal.collectAsState()
    val paymentSummary by CartCache.paymentSummary.collectAsState()
    val minCheckoutAmount by CartCache.minCheckoutAmount.collectAsState()
    val freeDeliveryThresholdRemaining by CartCache.freeDeliveryThresholdRemaining.collectAsState()
    // Read once on first composition and again on each resume. The query lambdas read .value only
    // when they run, so they always pass the latest reading.
    val hasInternet = remember { mutableStateOf(isConnectedToNetwork(context)) }
    // One-shot request for the free-delivery sheet. It is handed to OpenDeliveryBottomSheet and
    // cleared by the effect below as soon as that effect acts.
    val deliveryBsState = remember { mutableStateOf(false) }
    val hostState = remember { SnackbarHostState() }
    // Unlike the delivery sheet below, the no-network sheet may rest half expanded.
    val noNetworkBottomSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val openDeliveryBottomSheet = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Connectivity is read again each time the screen resumes, and the host redraws it.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                hasInternet.value = isConnectedToNetwork(context)
                onRefresh()
            }
        }
        // If the lifecycle is already resumed, addObserver replays ON_RESUME at once. Either way,
        // the connectivity check and onRefresh also happen on first entry.
        lifecycleOwner.lifecycle.addObserver(observer)
        // This result runs when the screen leaves composition or lifecycleOwner changes, and a
        // change of owner restarts the effect with a new observer.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // Keyed on Unit, so this runs once per entry into composition; the result built by
    // SearchQueryReset runs when the screen leaves.
    DisposableEffect(Unit) { SearchQueryReset(searchViewModel, hasInternet) }

    // An empty message is skipped. showSnackbar suspends until the snackbar is dismissed or times
    // out, so markMessageAsRead runs only after the message has been shown; a new message before
    // then restarts the effect and cancels the wait.
    LaunchedEffect(message) {
        if (message.isNotEmpty()) {
            hostState.showSnackbar(message)
            searchViewModel.markMessageAsRead()
        }
    }

    LaunchedEffect(deliveryBsState.value) {
        if (deliveryBsState.value) {
            // This uses the remembered scope, not the effect's own. Resetting the flag on the next
            // line changes this effect's key, which cancels the effect's coroutine and would cut
            // the sheet's show animation short.
            coroutineScope.launch(block = ShowOpenDeliverySheet(openDeliveryBottomSheet))
            deliveryBsState.value = false
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.white)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            SearchHeader(
                modifier = Modifier.padding(CircleTheme.spacings.space8x),
                query = query,
                updateQuery = { searchViewModel.updateQuery(it, hasInternet.value) },
                addToRecentSearch = { searchViewModel.addToRecentSearch(it) },
                focusRequester = focusRequester,
                onBack = onSearchClose,
            )
            // With an empty query the paged products are not consulted at all.
            if (query.isEmpty()) {
                SearchLandingScreen(
                    sectionViewModel = sectionsComposeVM,
                    searchViewModel = searchViewModel,
                    currency = currentCurrency,
                    updateQuery = { searchViewModel.updateQuery(it, hasInternet.value) },
                    addToRecentSearch = { searchViewModel.addToRecentSearch(it) },
                    clearRecentSearches = { searchViewModel.clearRecentSearches() },
                    keyboardController = keyboardController,
                )
            } else when {
                // Only refresh, the first load, shows the loader; appending further pages leaves
                // the grid on screen.
                products.loadState.refresh is LoadState.Loading -> CuiLoader()
                // Reached only once refresh is not loading, so this covers both a finished search
                // with no hits and a failed refresh with nothing loaded.
                products.itemCount == 0 -> CircleEmptyView(
                    props = CircleEmptyView.Props(
                        icon = { EmptyContentPainter() },
                        title = stringResource(R.string.no_results_found),
                        description = null,
                    )
                )
                else -> {
                    // Its result serves as the grid's itemContent and so takes the item index; it
                    // is also given the scope and the no-network sheet.
                    val productItem = ProductGridItem(
                        products,
                        currentCurrency,
                        context,
                        searchViewModel,
                        coroutineScope,
                        noNetworkBottomSheet
                    )
                    // The bottom padding grows to 150.dp while the cart bar shows, because the bar
                    // is drawn over the grid in the same Box and would otherwise cover the last
                    // row.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            start = CircleTheme.spacings.space8x,
                            end = CircleTheme.spacings.space8x,
                            bottom = if (cartCount > 0) 150.dp else CircleTheme.spacings.space8x
                        ),
                        verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
                        horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
                    ) {
                        items(count = products.itemCount, itemContent = productItem)
                    }
                }
            }
        }

        // At zero items the whole bar goes, which matches the grid's smaller bottom padding.
        if (cartCount > 0) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(CircleTheme.colors.white),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // cartTotal leaves out delivery fees, like the amount the minimum order counts.
                val freeDeliveryTarget = cartTotal + freeDeliveryThresholdRemaining
                // Example: minimum 50 and cart 30 give an amount needed of 20 and progress 0.6,
                // and at cart 60 the amount is clamped to 0. If 20 is still needed for free
                // delivery, the target is 50 and freeDeliveryPercent is 1 - 20/50 = 0.6.
                // totalDiscounts adds the coupon and sale discounts, each 0 when absent.
                MinOrder(
                    modifier = Modifier
                        .padding(
                            start = CircleTheme.spacings.space8x,
                            top = CircleTheme.spacings.space8x,
                            end = CircleTheme.spacings.space8x,
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    minOrder = MinOrder.Props(
                        minCheckoutAmount = minCheckoutAmount,
                        amountNeededToComplete = (minCheckoutAmount - cartTotal).coerceAtLeast(0.0),
                        progress = (cartTotal / minCheckoutAmount).toFloat(),
                    ),
                    context = context,
                    currency = currentCurrency,
                    freeDeliveryThresholdRemaining = freeDeliveryThresholdRemaining,
                    totalDiscounts = paymentSummary?.couponDiscount?.value.orZero() +
                        paymentSummary?.saleDiscount.orZero(),
                    isFreeDelivery = paymentSummary?.freeDelivery,
                    freeDeliveryPercent = (1 - freeDeliveryThresholdRemaining / freeDeliveryTarget).toFloat(),
                    cartCount = cartCount,
                    onInfoClicked = OpenDeliveryBottomSheet(coroutineScope, searchViewModel, deliveryBsState),
                )
                // Shows the same cartTotal and count as the bar above; NavigateToCart(context)
                // supplies the click handler.
                FloatingCart(
                    params = FloatingCart.Params(
                        cartValue = cartTotal,
                        currency = currentCurrency,
                        count = cartCount
                    ),
                    onClick = NavigateToCart(context),
                )
            }
        }

        // Retry launches HideNoNetworkSheet in the screen scope and nothing else; unlike home, no
        // refresh is requested.
        BsNoInternet(
            bottomSheetState = noNetworkBottomSheet,
            onClick = { coroutineScope.launch(block = HideNoNetworkSheet(noNetworkBottomSheet)) },
        )
        // Bottom-aligned and drawn after the cart bar, so a message covers the bar while it shows;
        // dismissing clears only the current snackbar.
        CircleSnackBar(
            hostState = hostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = { hostState.currentSnackbarData?.dismiss() },
        )
        // isFreeDeliveryEnabled is fixed to true here, whereas home passes the payment summary's
        // freeDelivery flag.
        BsFreeDeliveryMet(
            bottomSheetState = openDeliveryBottomSheet,
            model = freeDeliveryModel,
            isFreeDeliveryEnabled = true,
            onDismiss = { coroutineScope.launch { HideDeliveryBottomSheet(openDeliveryBottomSheet)() } },
        )
    }
}

/*
 * Builds the category details screen in Compose. While the view state is loading it shows a
 * loader. Otherwise it shows either one embedded product-list fragment or a tab row over a
 * two-column grid of category headers and products. Cart figures come from CartCache flows
 * collected as state. They drive a bottom panel with minimum-order and free-delivery progress,
 * plus a floating cart button, shown while the cart count is above zero. View-state messages go to
 * a snackbar and are cleared through the view model. Boolean flags and scroll requests are
 * consumed once and then reset, so the same request can fire again later.
 */
package com.cylelio.categorydetailspresentation

import android.view.View
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import com.velrivex.cartpresentationcompose.MinOrder
import com.cylelio.cart.CartCache
import com.cylelio.checkoutpresentation.BsFreeDeliveryMet
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui_compose.FloatingCart
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.productlistpresentation.ProductListFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun CategoryDetailsScreen(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    vm: CategoryDetailsVM,
    viewState: CategoryDetailsVM.ViewState,
    currency: String,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // skipHalfExpanded makes the free-delivery sheet move only between hidden and fully expanded.
    val openDeliveryBottomSheet =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true,
        )
    val cartTotal = CartCache.cartTotal.collectAsState()
    val cartCount = CartCache.cartCount.collectAsState()

    val scope = rememberCoroutineScope()
    val deliveryBsState = remember { mutableStateOf(false) }
    val paymentSummary by CartCache.paymentSummary.collectAsState()
    val freeDeliveryThresholdRemaining by CartCache.freeDeliveryThresholdRemaining.collectAsState()
    val minCheckoutAmount by CartCache.minCheckoutAmount.collectAsState()

    // The sheet is shown from the composition scope, not from this effect. Setting the flag back
    // to false changes the key and cancels this effect, which would otherwise cut the show
    // animation short. The reset also lets a later true value trigger the sheet again.
    LaunchedEffect(deliveryBsState.value) {
        if (deliveryBsState.value) {
            scope.launch {
                showOpenDeliveryBottomSheet(openDeliveryBottomSheet)
            }
            deliveryBsState.value = false
        }
    }

    // showSnackbar suspends until the snackbar is dismissed or times out. The message is cleared
    // only after that, so the same text can be shown again. Blank messages are skipped.
    LaunchedEffect(viewState.message) {
        if (viewState.message.isNotBlank()) {
            snackbarHostState.showSnackbar(
                viewState.message, context.getString(R.string.cancel)
            )
            vm.clearMessage()
        }
    }


    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CircleTheme.colors.white)
    ) {
        when {
            viewState.loading -> CuiLoader()
            else -> {
                val id = viewState.id
                // With no category names but a non-empty id, the screen falls back to the fragment
                // list for that single category, and a null title becomes empty. If there are no
                // names and no id, nothing is drawn here.
                if (viewState.categoriesNames.isEmpty() && !id.isNullOrEmpty()) {
                    ProductListItems(
                        fragmentManager = fragmentManager,
                        category = CategoryModel(
                            id, viewState.title.orEmpty(), emptyList(), null, null, false, "", false, false
                        )
                    )
                } else if (viewState.categoriesNames.isNotEmpty()) {
                    CategoriesWithItems(
                        vm = vm,
                        viewState = viewState,
                        currency = currency,
                        cartCount = cartCount.value,
                        fragmentManager = fragmentManager,
                        onBannerClick = CategoryDetailsScreenNoOp
                    )
                }
            }
        }
    }
    // The bottom panel slides in only while the cart holds at least one item.
    Box(modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = cartCount.value > 0,
            modifier = Modifier.align(Alignment.BottomCenter)
        ) {
            Column(
                modifier = Modifier
                    .padding(top = CircleTheme.spacings.space8x)
                    .fillMaxWidth()
                    .clickable(
                        enabled = false,
                        onClick = CategoryDetailsScreenNoOpInner
                    )
                    .background(CircleTheme.colors.white),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is the cart amount counted toward the minimum order: total minus delivery
                // fees, unless delivery is free. Example: total 120, fees 20, not free, minimum
                // 150, gives 100. The amount needed is then 50 and progress is 100/150, about
                // 0.67. The needed amount never goes below 0.
                val priceForMinOrder =
                    paymentSummary?.total.orZero() - if (paymentSummary?.freeDelivery == true) 0.0 else paymentSummary?.deliveryFees.orZero()
                val minOrderProps = MinOrder.Props(
                    minCheckoutAmount.orZero(),
                    (minCheckoutAmount.orZero() - priceForMinOrder).coerceAtLeast(0.0),
                    (priceForMinOrder / minCheckoutAmount.orZero()).toFloat()
                )
                // Sums delivery fees, coupon value and sale discount. A nonzero sum keeps the
                // panel visible even when delivery is free.
                val afterDeliveryAndCoupon =
                    paymentSummary?.deliveryFees.orZero() + paymentSummary?.couponDiscount?.value.orZero()
                val afterDeliveryAndCouponAndSale =
                    afterDeliveryAndCoupon + paymentSummary?.saleDiscount.orZero()
                // The free-delivery threshold is rebuilt as total plus remaining. Progress is the
                // covered fraction. Example: total 60, remaining 40 gives 1 - 40/100 = 0.6.
                val freeDelivery = paymentSummary?.total.orZero() + freeDeliveryThresholdRemaining.orZero()
                val freeDeliveryProgressValue =
                    1 - (freeDeliveryThresholdRemaining.orZero() / freeDelivery).toFloat()
                // The panel is hidden only when delivery is free, fees plus discounts sum to
                // exactly 0, and the minimum order is met.
                if (paymentSummary?.freeDelivery != true || afterDeliveryAndCouponAndSale != 0.0 || minOrderProps.amountNeededToComplete != 0.0) {
                    Divider(
                        color = CircleTheme.colors.greyBorder,
                        thickness = 1.dp,
                    )

                    MinOrder(
                        Modifier
                            .padding(
                                start = CircleTheme.spacings.space8x,
                                top = CircleTheme.spacings.space8x,
                                end = CircleTheme.spacings.space8x,
                            )
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        minOrderProps,
                        context,
                        currency,
                        freeDeliveryThresholdRemaining.orZero(),
                        afterDeliveryAndCouponAndSale,
                        paymentSummary?.freeDelivery,
                        freeDeliveryProgressValue,
                        cartCount.value,
                        CategoryDetailsFreeDeliveryAction(scope, vm, deliveryBsState)
                    )
                }
                // AnimatedVisibility keeps its content composed during the exit animation. This
                // check drops the cart button as soon as the count reaches 0.
                if (cartCount.value > 0) {
                    FloatingCart(
                        params = FloatingCart.Params(
                            cartValue = cartTotal.value, currency = currency, count = cartCount.value
                        ), onClick = CategoryDetailsCartAction(context))
                }
            }
        }
    }
    // The snackbar host is anchored to the bottom. Its dismiss lambda is remembered so it keeps
    // the same instance across recompositions.
    Box(Modifier.fillMaxSize()) {
        CircleSnackBar(hostState = snackbarHostState,
            Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = remember {
                {
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            })
    }
    // The free-delivery model from the view state is copied with live cart figures. grandTotal is
    // subtotal minus coupon and sale discounts, or null without a payment summary. If the view
    // state has no model, the sheet receives null.
    val amountMetModel = viewState.freeDeliveryModel
    val addFromBanner = true
    var freeDeliveryThresholdMetViewstate: FreeDeliveryModel? = null
    amountMetModel?.let {
        freeDeliveryThresholdMetViewstate = amountMetModel.copy(
            grandTotal = paymentSummary?.let { summary ->
                summary.subTotal.orZero() - summary.couponDiscount?.value.orZero() - summary.saleDiscount.orZero()
            },
            freeDeliveryThresholdRemaining = freeDeliveryThresholdRemaining.orZero()
        )
    }
    // The free-delivery sheet uses the state that the flag effect above opens. Dismissing it hides
    // the sheet from the composition scope.
    Box(Modifier.fillMaxSize()) {
        BsFreeDeliveryMet(
            bottomSheetState = openDeliveryBottomSheet,
            model = freeDeliveryThresholdMetViewstate,
            isFreeDeliveryEnabled = addFromBanner,
            onDismiss = {
                scope.launch {
                    hideDeliveryBottomSheet(openDeliveryBottomSheet)
                }
            }
        )
    }
}

@Composable
fun ProductListItems(
    fragmentManager: FragmentManager, modifier: Modifier = Modifier, category: CategoryModel
) {
    // Hosts the product list as a fragment inside a FrameLayout with a generated id. The update
    // block adds the fragment only when no fragment is already registered under the tag, so
    // recompositions do not replace it. commitAllowingStateLoss lets the transaction go through
    // even after the manager has saved state.
    AndroidView({ context -> FrameLayout(context).apply { id = View.generateViewId() } }, modifier) { view ->
        if (fragmentManager.findFragmentByTag("products_fragment") == null) {
            fragmentManager.beginTransaction().replace(
                view.id,
                ProductListFragment.newInstance(category, null),
                "products_fragment"
            ).commitAllowingStateLoss()
        }
    }
}

@Composable
private fun CategoriesWithItems(
    vm: CategoryDetailsVM,
    viewState: CategoryDetailsVM.ViewState,
    currency: String,
    cartCount: Int,
    fragmentManager: FragmentManager,
    onBannerClick: () -> Unit,
) {
    val listState = rememberLazyGridState()
    // The first visible grid index is read in a snapshotFlow. distinctUntilChanged passes on only
    // real changes to ScrollPositionChecker. collectLatest cancels unfinished handling of an older
    // index when a newer one arrives.
    LaunchedEffect(listState) {
        snapshotFlow {
            FirstVisibleItemIndex(listState)()
        }.distinctUntilChanged()
            .collectLatest {
                ScrollPositionChecker(vm)(it)
            }
    }
    val context = LocalContext.current
    val categoriesPosition = viewState.categoriesPosition

    val scope = rememberCoroutineScope()

    val noNetworkBottomSheet =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )

    // This follows the same consume-and-reset pattern as the delivery flag. The scroll runs in the
    // composition scope, and the view model clears the request so a repeated position can trigger
    // again.
    LaunchedEffect(viewState.scrollToPosition) {
        if (viewState.scrollToPosition != null) {
            scope.launch {
                ScrollToPositionAction(listState, viewState).scroll()
            }
            vm.resetScrollPosition()
        }
    }
    // The selected tab comes from the view state. Taps go only to the view model, which decides
    // the new selection.
    CategoriesTabs(
        categories = viewState.categoriesNames,
        selectedTabIndex = viewState.categorySelectedPosition,
        onCategorySelected = { index ->
            vm.updateSelectedCategory(index)
        }
    )
    Column(
        modifier = Modifier.fillMaxHeight()
    ) {
        // A larger bottom padding applies while the cart panel can be visible. This leaves room so
        // the last grid rows can scroll above the panel.
        val gridPadding = PaddingValues(
            start = CircleTheme.spacings.space8x,
            top = CircleTheme.spacings.space15x,
            end = CircleTheme.spacings.space8x,
            bottom = if (cartCount > 0) 150.dp else CircleTheme.spacings.space12x,
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = gridPadding,
            verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space8x),
            horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space4x)
        ) {
            val filteredProducts = viewState.segregatedProducts.distinctBy { it.id }
            // One grid cell is created per entry of itemsWithCategories.
            // CategoriesWithItemsItemContent renders each index and gets the no-internet sheet
            // state so that items can open it.
            items(
                count = viewState.itemsWithCategories.size,
                // Category header positions take the whole row
                span = { index ->
                    if (index in categoriesPosition) GridItemSpan(maxLineSpan) else GridItemSpan(1)
                }) { index ->
                CategoriesWithItemsItemContent(
                    index = index,
                    viewState = viewState,
                    currency = currency,
                    context = context,
                    vm = vm,
                    coroutinesScope = scope,
                    noNetworkBottomSheet = noNetworkBottomSheet,
                )
            }
        }
    }
    // The no-internet sheet shares its state with the grid items. Its button hides it again.
    Box(modifier = Modifier.fillMaxSize()) {
        BsNoInternet(
            bottomSheetState = noNetworkBottomSheet,
            onClick = {
                scope.launch {
                    hideNoNetworkBottomSheet(noNetworkBottomSheet)
                }
            })
    }
}

@Composable
private fun CategoriesTabs(
    modifier: Modifier = Modifier,
    categories: List<String>,
    selectedTabIndex: Int,
    onCategorySelected: (Int) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(CircleTheme.colors.white)
            .shadow(0.dp)
    ) {
        val density = LocalDensity.current
        // Holds one width per tab, all starting at 0dp. The list is handed to every
        // CategoryTabLabel along with the density, and the indicator reads the selected entry. It
        // is sized once from the category count when first remembered.
        val tabWidths = remember {
            mutableStateListOf<Dp>().apply {
                repeat(categories.size) {
                    add(0.dp)
                }
            }
        }

        // The indicator is placed from the selected tab's position and its entry in tabWidths,
        // then clipped to a circle shape. The default divider is replaced by an empty one, and the
        // Divider below draws instead.
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .wrapContentHeight(),
            backgroundColor = CircleTheme.colors.white,
            contentColor = CircleTheme.colors.white,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .wrapContentWidth()
                        .customTabIndicatorOffset(
                            currentTabPosition = tabPositions[selectedTabIndex],
                            tabWidth = tabWidths[selectedTabIndex]
                        )
                        .clip(CircleShape),
                    color = CircleTheme.colors.black, height = CircleTheme.spacings.space2x
                )
            },
            divider = {}) {
            // The selected tab's label is black and the others are grey. Clicking reports the tab
            // index to the caller.
            categories.forEachIndexed { index, category ->
                val textColor =
                    if (selectedTabIndex == index) CircleTheme.colors.black else CircleTheme.colors.greyText
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = { onCategorySelected(index) },
                    text = {
                        CategoryTabLabel(category, textColor, index, density, tabWidths)
                    })
            }
        }
        // Drawn after the tab row in the same Box, so this translucent 4dp line sits over the
        // row's bottom edge.
        Divider(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth(), color = Color(0x50DDDDDD), thickness = 4.dp
        )
    }
}

/*
 * Builds the home landing from HomeScreenViewModel's state, the shared CartCache payment summary
 * and a set of remembered flags. It drives four bottom sheets: delivery address, free delivery, no
 * network and order rating. The rating sheet runs as a small state machine. The view model names
 * an unrated order, its details fill the sheet, and the sheet must then be answered. A submit, the
 * dismiss button or a swipe-away reports back, and hasHandledDismiss keeps the swipe path from
 * reporting a second time. Each resume asks for the next unrated order, and after the thanks a
 * rating above three leads on to the store prompt.
 */
package com.velrivex.homelanding

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.cylelio.actions.NavigationActions
import com.cylelio.cart.CartCache
import com.cylelio.checkoutpresentation.BsFreeDeliveryMet
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleAddressAndTimeHeader
import com.cylelio.cui_compose.FloatingCart
import com.cylelio.db.location.LocationCache
import com.cylelio.db.location.toCached
import com.cylelio.deliveryaddressessheet.DeliveryAddressSheetVM
import com.cylelio.deliveryaddressessheet.DeliveryAddressesBottomSheet
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.models.orders.RatingChipsModel
import com.cylelio.models.orders.SubmitRatingsModel
import com.cylelio.sectionspresentationcompose.SectionsComposeVM
import com.cylelio.sectionspresentationcompose.SectionsScreen
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The home landing: the address and delivery-time header, search and account, the sections of the
 * current vertical, the cart summary, and the home prompts (delivery address, free delivery, rating
 * the last delivered order, rating the app on the store). previewData, when given, is shown in
 * place of the view model's state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    previewData: HomeScreenViewModel.State?,
    sectionsVM: SectionsComposeVM,
    deliveryAddressSheetVM: DeliveryAddressSheetVM,
    vm: HomeScreenViewModel,
    currentCurrency: String,
    previousStateETAInMinute: Int,
    setShouldRefreshComposable: () -> Unit,
    onAccountClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val viewState = vm.viewState.collectAsState()
    // The effects keyed on viewState below still follow the view model, not previewData.
    val state = previewData ?: viewState.value
    val listState = rememberLazyListState()
    // derivedStateOf makes this recompose only when the scrolled flag flips, not on every change
    // of scroll offset.
    val isListScrolled by remember { derivedStateOf(IsListScrolled(listState)) }
    val paymentSummary by CartCache.paymentSummary.collectAsState()

    val addressBottomSheet =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val openDeliveryBottomSheet =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Unlike the other three, this sheet may rest half expanded.
    val noNetworkBottomSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val ratingsBottomSheet =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    val deliveryBsState = remember { mutableStateOf(false) }
    val orderDeliveredDate = remember { mutableStateOf("") }
    val refNumber = remember { mutableStateOf("") }
    // One-shot flag raised when an order's details arrive; the effect below turns it into
    // skipRequired and lowers it at once.
    val ratingsBsState = remember { mutableStateOf(false) }
    // True while a sheet opened for an order is still unanswered; only a submit clears it.
    val skipRequired = remember { mutableStateOf(false) }
    // Set by submit, by the dismiss button and by the swipe path, so a later hide does not send a
    // second skip.
    val hasHandledDismiss = remember { mutableStateOf(false) }
    val isRatingsSheetVisible = remember { mutableStateOf(false) }
    // True after a submit, while the sheet shows thanks; a dismiss in this state only hides the
    // sheet.
    val thankingView = remember { mutableStateOf(false) }
    // Set at submit time from the star count and read by the store prompt.
    val isRateOnStoreEnabled = remember { mutableStateOf(false) }
    val ratingCount = remember { mutableIntStateOf(0) }
    val userFeedback = remember { mutableStateOf("") }
    // A snapshot list the sheet edits in place; submit sends a copy made with toList.
    val reasonList = remember { mutableStateListOf<RatingChipsModel>() }

    // The view model's events open and close the ratings sheet.
    LaunchedEffect(vm) {
        // Keyed on vm, so collection restarts only with a new view model. The collector gets the
        // scope, the date, the skip and dismiss flags and the sheet.
        vm.uiEvent.collect(
            HomeScreenUiEventCollector(
                scope, orderDeliveredDate, skipRequired, ratingsBottomSheet, hasHandledDismiss
            )
        )
    }
    // Each unrated order the server names fills the sheet's date and reference.
    LaunchedEffect(viewState) {
        // snapshotFlow re-reads the provider whenever the state it reads changes, and
        // filterNotNull passes on only an actual order. Because the key is the stable State
        // object, this starts once.
        snapshotFlow(RatingsUnratedNextProvider(viewState)).filterNotNull().collect {
            applyRatingsDetails(it, orderDeliveredDate, refNumber, ratingsBsState, viewState)
        }
    }
    // A sheet opened for an order must be answered: closing it skips the rating.
    LaunchedEffect(ratingsBsState.value) {
        // Lowering the flag right away lets the next order raise it again; the relaunch that
        // follows finds it false and does nothing.
        if (ratingsBsState.value) {
            skipRequired.value = true
            ratingsBsState.value = false
        }
    }
    LaunchedEffect(ratingsBottomSheet) {
        // Visibility becomes a flow here, so a hide by swipe, which no callback reports, reaches
        // the check below through isRatingsSheetVisible.
        snapshotFlow { ratingsBottomSheet.isVisible }.collect(
            VisibilityCollector<Boolean>(isRatingsSheetVisible)
        )
    }
    // Swiping the sheet away counts as a skip, once.
    LaunchedEffect(isRatingsSheetVisible.value) {
        // All three must hold. Example: submit sets hasHandledDismiss and clears skipRequired, so
        // hiding after the thanks sends nothing. The dismiss button sets hasHandledDismiss before
        // skipping, so the hide that follows is not counted again.
        if (!isRatingsSheetVisible.value && !hasHandledDismiss.value && skipRequired.value) {
            hasHandledDismiss.value = true
            vm.skipRatings(refNumber.value)
        }
    }
    // After the thanks for a good rating, the store's rating page is offered.
    LaunchedEffect(thankingView) {
        // Started once on the stable state. Each change goes to rateOnStorePrompt with the
        // activity, or with null when the context is not an Activity.
        snapshotFlow(ThankingViewState(thankingView)).collect {
            rateOnStorePrompt(it, isRateOnStoreEnabled, context as? Activity)
        }
    }
    // The free-delivery sheet opens once the information has been asked for.
    LaunchedEffect(deliveryBsState.value) {
        if (deliveryBsState.value) {
            // The outer scope is used because lowering the flag below changes this effect's key
            // and would cancel a show launched inside the effect.
            scope.launch {
                showDeliveryBottomSheet(openDeliveryBottomSheet)
            }
            deliveryBsState.value = false
        }
    }
    // A cart with items on entering home brings the free-delivery information.
    LaunchedEffect(state.cartCount > 0) {
        if (state.cartCount > 0) {
            FreeDeliveryLaunchAction(scope, vm, deliveryBsState)()
        }
    }
    // With no delivery address yet, the address sheet opens on entering home.
    LaunchedEffect(Unit) {
        // Read only on first composition. An address that arrives later does not retrigger this,
        // and neither does one removed later.
        if (state.address == null) {
            showAddressSheetOnLoad(deliveryAddressSheetVM, context, addressBottomSheet)
        }
    }
    // Each time home comes back to the front, the last delivered order is offered for rating.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                vm.getRatingsUnratedNext()
            }
        }
        // If home is already resumed, addObserver replays ON_RESUME at once, so the unrated order
        // is also asked for on first entry.
        lifecycleOwner.lifecycle.addObserver(observer)
        ObserverDisposable(lifecycleOwner, observer)
    }

    // Shared by the header and the sections list.
    val openAddressSheet: () -> Unit = {
        scope.launch {
            showDeliveryAddressSheet(deliveryAddressSheetVM, context, addressBottomSheet)
        }
    }
    // Shared by the sections list and the address sheet, which hides itself first.
    val showNetworkError: () -> Unit = {
        scope.launch {
            showNoNetworkSheet(noNetworkBottomSheet)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CircleTheme.colors.white)
    ) {
        // The time comes from previousStateETAInMinute, not from state, and the header shows its
        // empty form while there is no address.
        CircleAddressAndTimeHeader(
            modifier = Modifier.padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space8x,
            ),
            params = CircleAddressAndTimeHeader.Params(
                addressName = state.address?.savedAddress?.name,
                addressInfo = state.address?.savedAddress?.details,
                googleAddress = state.address?.googleAddress,
                areaName = state.areaName,
                timeInMins = previousStateETAInMinute,
                onClick = openAddressSheet,
                isEmpty = state.address == null,
            )
        )
        Row(
            modifier = Modifier
                .padding(
                    horizontal = CircleTheme.spacings.space8x,
                    vertical = CircleTheme.spacings.space4x
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The search box names the current vertical.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp)
                    .background(CircleTheme.colors.greyBorder, CircleTheme.shapes.medium)
                    .clickable { onSearchClick() }
                    .padding(horizontal = CircleTheme.spacings.space5x),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search_home),
                    contentDescription = "Search",
                    modifier = Modifier
                        .padding(end = CircleTheme.spacings.space3x)
                        .size(20.dp),
                    tint = CircleTheme.colors.greyText
                )
                // Animates whenever the vertical's name changes; a null name shows as an empty
                // string.
                AnimatedContent(
                    targetState = state.vertical.name.orEmpty(),
                    transitionSpec = SearchContentTransform,
                    label = "search",
                    content = ComposableSingletonsHomeScreenKt.verticalNameText
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_profile_active),
                contentDescription = "Account",
                modifier = Modifier
                    .size(32.dp)
                    .clickable { onAccountClick() },
                tint = CircleTheme.colors.black
            )
        }
        // The divider marks the header's edge only once the list has scrolled.
        if (isListScrolled) {
            Divider(color = CircleTheme.colors.greyBorder, thickness = 1.dp)
        }
        // weight(1f) gives the sections all height left over, so the cart below takes its own
        // space instead of covering the list.
        SectionsScreen(
            modifier = Modifier.weight(1f),
            sectionsVM = sectionsVM,
            state = listState,
            currency = currentCurrency,
            openDeliveryAddress = openAddressSheet,
            showNetworkError = showNetworkError,
        )
        // The cart here uses the view model's count and value, not CartCache directly.
        if (state.cartCount > 0) {
            FloatingCart(
                params = FloatingCart.Params(
                    count = state.cartCount,
                    cartValue = state.cartValue,
                    currency = currentCurrency
                ),
                onClick = OpenCartAction(context)
            )
        }
    }

    Box(Modifier.fillMaxSize()) {
        // On selection, an id marks that address as the default. A place from the map is cached
        // from lat, lng and address; otherwise the saved address is cached. The sheet then hides.
        DeliveryAddressesBottomSheet(
            bottomSheetState = addressBottomSheet,
            vm = deliveryAddressSheetVM,
            onLocationSelected = { lat, lng, address, savedAddress, id ->
                id?.let(deliveryAddressSheetVM::makeAddressDefault)
                val cachedAddress = if (address != null)
                    LocationRetrieveSuccess(lat, lng, address).toCached()
                else
                    savedAddress!!.toCached()
                LocationCache.updateAddress(cachedAddress)
                scope.launch { hideBottomSheet(addressBottomSheet) }
            },
            openMap = {
                context.startActivity(NavigationActions.getStartIntentForLocationMap(context))
                scope.launch { hideBottomSheet(addressBottomSheet) }
            },
            onCloseClick = {
                scope.launch { hideBottomSheet(addressBottomSheet) }
            },
            showNetworkError = {
                scope.launch { hideBottomSheet(addressBottomSheet) }
                showNetworkError()
            },
        )
    }
    Box(Modifier.fillMaxSize()) {
        // Enabled only when the summary says freeDelivery is true; a null summary counts as false.
        BsFreeDeliveryMet(
            bottomSheetState = openDeliveryBottomSheet,
            model = state.freeDeliveryModel,
            isFreeDeliveryEnabled = paymentSummary?.freeDelivery == true,
            onDismiss = {
                scope.launch { hideDeliverySheet(openDeliveryBottomSheet) }
            }
        )
    }
    Box(Modifier.fillMaxSize()) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // Submit hides the keyboard, sends the stars, a copy of the chosen reasons and the
        // feedback, then marks the dismiss as handled and clears skipRequired. It enables the
        // store prompt only above three stars (4 and 5 yes, 3 no) and switches to the thanks view.
        BsRateYourOrder(
            bottomSheetState = ratingsBottomSheet,
            thankingView = thankingView.value,
            date = orderDeliveredDate.value,
            userFeedback = userFeedback.value,
            keyboardController = keyboardController,
            onDismiss = {
                if (thankingView.value) {
                    // Resetting the thanks view here means the next opening starts at the form.
                    thankingView.value = false
                    scope.launch { hideRatingsSheet(ratingsBottomSheet) }
                } else {
                    // This is set before skipRatings so that the swipe check above does not send a
                    // second skip for the same order.
                    hasHandledDismiss.value = true
                    vm.skipRatings(refNumber.value)
                }
            },
            ratingCount = ratingCount,
            ratingsReasons = state.ratingsChipItems,
            reasonList = reasonList,
            onUpdateFeedback = { userFeedback.value = it },
            onSubmitRating = {
                keyboardController?.hide()
                vm.submitRatings(
                    refNumber.value,
                    SubmitRatingsModel(ratingCount.intValue, reasonList.toList(), userFeedback.value)
                )
                hasHandledDismiss.value = true
                skipRequired.value = false
                isRateOnStoreEnabled.value = ratingCount.intValue > 3
                thankingView.value = true
            },
            onUpdateReasons = { vm.getRatingsReasons(it) },
        )
    }
    Box(Modifier.fillMaxSize()) {
        // Trying again builds home anew, which asks for the sections again.
        BsNoInternet(bottomSheetState = noNetworkBottomSheet, onClick = {
            scope.launch { hideNoNetworkSheet(noNetworkBottomSheet) }
            setShouldRefreshComposable()
        })
    }
}

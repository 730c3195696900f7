/*
 * Renders the cart screen from the `CartVM` view state and the current vertical in
 * `VerticalsCache`. Inside a swipe-to-refresh container it fades between the empty-cart view and
 * the cart content. Content can set `deliveryBsState` to true, and an effect here then opens the
 * delivery bottom sheet and clears the flag. Error messages from the view state appear in a red
 * snackbar and are then cleared through the view model. A dialog appears while the view state's
 * `showClosedDialog` flag is set.
 */
package com.velrivex.cartpresentationcompose

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.cylelio.cart.CartCache
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.HeaderMessage
import com.cylelio.cui_compose.SimpleDialog
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.db.VerticalsCache
import kotlinx.coroutines.launch

@Composable
fun CartScreen(
    modifier: Modifier,
    cartVM: CartVM,
    deleteItem: (String) -> Unit,
    onCheckout: () -> Unit,
    goBack: () -> Unit
) {
    val viewState = cartVM.viewState.collectAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val otpVerificationHostState = remember { SnackbarHostState() }
    val verticalState = VerticalsCache.currentVertical.collectAsState()

    // Forced to false while refreshing so the empty view does not replace the content during a
    // reload; otherwise a null cart or null or empty `orderLines` counts as empty, e.g.
    // refreshing=false with cart=null gives true.
    val isEmpty = if (!viewState.value.refreshing) {
        viewState.value.cart?.orderLines.isNullOrEmpty()
    } else {
        false
    }

    // Delivery Options Bottom Sheet State
    val openDeliveryBottomSheet =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val deliveryBsState = remember { mutableStateOf(false) }
    val freeDeliveryEnabled = remember { mutableStateOf(false) }

    // Keyed on the flag: when content sets it true, the sheet state is passed to
    // `showDeliveryBottomSheet` in the remembered scope and the flag drops back to false, so a
    // later true changes the key and runs the effect again.
    LaunchedEffect(key1 = deliveryBsState.value) {
        if (deliveryBsState.value) {
            coroutineScope.launch {
                showDeliveryBottomSheet(openDeliveryBottomSheet)
            }
            deliveryBsState.value = false
        }
    }

    val activity = context as? Activity
    // Back press tracks an abandoned cart only when `CartCache` holds more than zero items, then
    // finishes the hosting activity; `goBack` is not called here, and nothing finishes if the
    // context is not an `Activity`.
    BackHandler {
        if (CartCache.cartCount.value > 0) cartVM.trackAbandonCart()
        activity?.finish()
    }
    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // The banner needs `openInfo` to be present with `open` explicitly false; a null
        // `openInfo` shows no banner.
        if (verticalState.value.openInfo?.open == false) {
            HeaderMessage(
                modifier = Modifier,
                message = verticalState.value.openInfo?.title ?: "",
                icon = R.drawable.moon
            )
        }
        // The indicator follows the view model's `refreshing` flag, so the spinner stays until the
        // view state reports the refresh done.
        val pullRefreshState = rememberSwipeRefreshState(isRefreshing = viewState.value.refreshing)

        SwipeRefresh(
            state = pullRefreshState,
            onRefresh = { cartVM.refresh() },
            indicator = { state, trigger -> CartUIRefreshIndicator(swipeState = state, refreshTriggerDistance = trigger) }
        ) {
            // `isEmpty` and `!isEmpty` drive the two blocks, so they cross-fade rather than
            // showing together once settled.
            AnimatedVisibility(
                visible = isEmpty,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                CartScreenEmptyCart(goBack)
            }

            AnimatedVisibility(
                visible = !isEmpty,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                CartScreenContent(
                    context,
                    openDeliveryBottomSheet,
                    freeDeliveryEnabled,
                    viewState,
                    deleteItem,
                    cartVM,
                    deliveryBsState,
                    coroutineScope,
                    goBack,
                    onCheckout
                )
            }
        }

    }

    // Blank messages do nothing; `showSnackbar` suspends until the snackbar is dismissed or times
    // out, and only then is the message cleared, so a new non-blank message restarts the effect.
    LaunchedEffect(key1 = viewState.value.errorMessage) {
        if (viewState.value.errorMessage.isNotBlank()) {
            snackbarHostState.showSnackbar(
                viewState.value.errorMessage,
                context.getString(R.string.cancel)
            )
            cartVM.clearErrorMessage()
        }
    }
    // Declared after the `Column`, so this full-size box draws over the content and pins the
    // snackbar to the bottom.
    Box(modifier = Modifier.fillMaxSize()) {
        CircleSnackBar(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = {
                cartVM.clearErrorMessage()
                snackbarHostState.currentSnackbarData?.dismiss()
            }
        )
    }

    // Dismissing this green snackbar only dismisses its current data and does not touch the view
    // model.
    Box(modifier = Modifier.fillMaxSize()) {
        CircleSnackBar(
            hostState = otpVerificationHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryGreen,
            onDismiss = {
                otpVerificationHostState.currentSnackbarData?.dismiss()
            }
        )
    }

    // The dialog text falls back to an empty string when `openInfo` is null; dismissing asks the
    // view model to reset the flag.
    if (viewState.value.showClosedDialog) {
        SimpleDialog(
            modifier = Modifier,
            message = verticalState.value.openInfo?.description ?: "",
            icon = R.drawable.moon_pink,
            dismiss = {
                cartVM.resetShowClosedDialog()
            })
    }

}

/**
 * The cart view state as the screen's State holds it now.
 */
internal fun cartViewState(viewState: State<CartVM.ViewState>): CartVM.ViewState = viewState.value

/*
 * Hosts the cart screen in Compose and turns one-shot flags in the cart view model's state into
 * navigation to checkout, the address map, verification or an age-restriction consent sheet,
 * clearing each flag once it has fired. A network check on each lifecycle start decides whether
 * the cart content or a no-internet overlay is shown, and a retry checks again, refreshes the view
 * model and rebuilds the content. Abandon-cart tracking runs on the header back action and in
 * onStop while the cart cache count is above zero. finish sets a skip flag so onStop does not
 * track a second time, and onResume clears it again when online. Verification success messages
 * from a global event flow appear in a snackbar and are then reset to null.
 */
package com.velrivex.cartpresentationcompose

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.ActionsIntentConstants
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.cart.CartCache
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleConfirmationMessageSnackBar
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.scopes.ComponentCreator
import com.cylelio.systemevents.SystemGlobalEvents
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implementing the consent callbacks lets the bottom sheet fragment report its result to this
 * activity through accept and reject.
 */
class CartActivity : LocaleAwareActivity(), AgeRestrictionConsentBottomSheet.AgeRestrictionConsent {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy because viewModelFactory is only set by injection in onCreate, so reading cartVM before
     * that line would fail on the uninitialized lateinit.
     */
    val cartVM: CartVM by lazy { ViewModelProvider(this, viewModelFactory).get(CartVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this.application as ComponentCreator).createComponent<CartComposeComponent>().inject(this)
        setContent {
            CircleTheme {
                val statusBarBgColor: Color = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()

                // Keyed on the colour, so the status bar is set again only when the theme white
                // changes; there is nothing to undo, so onDispose is empty.
                DisposableEffect(statusBarBgColor) {

                    systemUiController.setStatusBarColor(
                        color = statusBarBgColor, darkIcons = true
                    )

                    onDispose {}
                }
                val scaffoldState = rememberScaffoldState()
                val messageHostState = remember { SnackbarHostState() }
                val context = LocalContext.current
                val coroutineScope = rememberCoroutineScope()
                val noNetworkBottomSheet =
                    rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                val viewState = cartVM.viewState.collectAsState()
                val successMessage =
                    SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.collectAsState(initial = null)

                // Restarts only when targetScreen changes. Clearing it to null after navigating
                // means a later request for the same destination is a new key change and fires
                // again.
                LaunchedEffect(viewState.value.targetScreen) {
                    viewState.value.targetScreen?.let {
                        when (it) {
                            is CartVM.ViewState.Checkout -> {
                                startActivity(NavigationActions.getStartIntentForCheckout(this@CartActivity, it.address))
                            }
                            is CartVM.ViewState.AddAddressPage -> {
                                startActivity(NavigationActions.getStartIntentForMap(this@CartActivity, it.address, true, true))
                            }
                            else -> {}
                        }
                        // Runs for every non-null target, including subtypes that fall into the
                        // empty else branch, so an unhandled target is still consumed.
                        cartVM.clearTargetScreen()
                    }
                }

                // Same one-shot pattern: resetAuthFlow turns the key back to false, and that
                // restart does nothing because of the if check.
                LaunchedEffect(viewState.value.openAuthFlow) {
                    if (viewState.value.openAuthFlow) {
                        startActivity(
                            NavigationActions.getStartIntentForVerification(
                                this@CartActivity, ActionsIntentConstants.VerificationEntryPoint.ALL_LANDING
                            )
                        )
                        cartVM.resetAuthFlow()
                    }
                }

                LaunchedEffect(viewState.value.openAgeRestrictionConsent) {
                    if (viewState.value.openAgeRestrictionConsent) {
                        // The sheet is shown through the fragment manager, and its choice comes
                        // back through accept or reject below.
                        AgeRestrictionConsentBottomSheet.newInstance()
                            .show(supportFragmentManager, "AgeRestrictionConsentBottomSheet")
                        cartVM.resetOpenAgeRestrictionConsent()
                    }
                }

                Scaffold(
                    scaffoldState = scaffoldState, topBar = {
                        BasicHeader(
                            modifier = Modifier,
                            title = stringResource(id = R.string.your_cart),
                            backgroundColor = CircleTheme.colors.white,
                            backIcon = R.drawable.ic_new_back_icon,
                            iconsTintColor = CircleTheme.colors.black,
                        ) {
                            // For example, with two items in the cart this tracks once, then
                            // finish sets the skip flag so the following onStop does not track
                            // again.
                            if (CartCache.cartCount.value > 0) {
                                cartVM.trackAbandonCart()
                            }
                            this.finish()
                        }
                    }, content = { padding ->

                        var hasInternet by remember { mutableStateOf(true) }
                        val owner = LocalLifecycleOwner.current
                        var screenKey by remember {
                            mutableStateOf(true)
                        }

                        DisposableEffect(owner) {
                            // hasInternet starts as true, so the cart is drawn first and is
                            // replaced by the overlay only if the check on ON_START fails.
                            val observer = LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_START) {
                                    hasInternet = isConnectedToNetwork(context)
                                }
                            }
                            owner.lifecycle.addObserver(observer)

                            onDispose {
                                owner.lifecycle.removeObserver(observer)
                            }
                        }
                        // Flipping screenKey on retry rebuilds this content from scratch
                        key(screenKey) {
                            if (hasInternet) {
                                CartScreen(
                                    modifier = Modifier
                                        .background(CircleTheme.colors.white)
                                        .padding(padding),
                                    cartVM = cartVM,
                                    deleteItem = {
                                        cartVM.deleteItem(it)
                                    },
                                    onCheckout = {
                                        if (isConnectedToNetwork(context)) {
                                            cartVM.checkout()
                                        } else {
                                            // Being offline at checkout shows the dismissible
                                            // sheet instead of the full overlay; show suspends, so
                                            // it runs in the remembered coroutine scope.
                                            coroutineScope.launch {
                                                noNetworkBottomSheet.show()
                                            }
                                        }
                                    },
                                    goBack = {
                                        context.startActivity(
                                            NavigationActions.getStartIntentForHome(context).apply {
                                                // With CLEAR_TOP, if home already runs in this task,
                                                // the activities above it, this cart included, are
                                                // closed.
                                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            })
                                    })
                            } else {
                                // If the device is still offline, hasInternet stays false and the
                                // overlay remains, yet the key flip still rebuilds the block;
                                // refresh runs only once the connection is back.
                                NoInternetOverlay(onRetry = {
                                    hasInternet = isConnectedToNetwork(context)
                                    if (hasInternet) {
                                        cartVM.refresh()
                                    }
                                    screenKey = !screenKey
                                })
                            }
                        }

                        Box(modifier = Modifier.fillMaxSize()) {
                            // zIndex 2 keeps the sheet above the other children of this box.
                            BsNoInternet(
                                modifier = Modifier.zIndex(2f),
                                bottomSheetState = noNetworkBottomSheet,
                                onClick = {
                                    coroutineScope.launch {
                                        noNetworkBottomSheet.hide()
                                    }
                                },
                            )
                        }
                    })

                // Keyed on the message value. Emitting null afterwards restarts this effect with a
                // null key, which does nothing. Both jobs run in the remembered scope, not the
                // effect's own, so the snackbar keeps showing when that restart happens. The reset
                // is also a separate job, so it does not wait for showSnackbar, which suspends
                // until the snackbar is dismissed.
                LaunchedEffect(key1 = successMessage.value) {
                    if (successMessage.value != null) {
                        coroutineScope.launch {
                            successMessage.value?.let {
                                messageHostState.showSnackbar(context.getString(it.message))
                            }
                        }
                        coroutineScope.launch {
                            SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(null)
                        }
                    }
                }

                // This box sits outside the Scaffold, so the snackbar is drawn over the whole
                // screen and pinned to the bottom centre.
                Box(modifier = Modifier.fillMaxSize()) {
                    CircleConfirmationMessageSnackBar(
                        messageHostState,
                        Modifier.align(Alignment.BottomCenter)
                    )
                }
            }
        }
    }

    /**
     * Runs only when online: it clears the skip flag so a later stop tracks abandonment again,
     * then reloads the cart. When offline, both steps are skipped.
     */
    override fun onResume() {
        super.onResume()
        if (isConnectedToNetwork(this)) {
            cartVM.isSkipAbandonCart = false
            cartVM.refresh()
        }
    }

    /**
     * The skip flag is true after finish, so leaving through the back action is not tracked twice.
     * A stop without finish, such as moving to the background, still tracks when the cart has
     * items.
     */
    override fun onStop() {
        if (CartCache.cartCount.value > 0 && !cartVM.isSkipAbandonCart) {
            cartVM.trackAbandonCart()
        }
        super.onStop()
    }

    override fun finish() {
        // Set before super.finish, so the onStop that follows already sees the flag.
        cartVM.isSkipAbandonCart = true
        super.finish()
    }

    /**
     * Order matters: the declined message is hidden, consent is recorded, and only then is
     * checkout tried again.
     */
    override fun accept() {
        cartVM.hideAgeRestrictionDeclinedMessage()
        cartVM.consentAgeRestrictionItems()
        cartVM.checkout()
    }

    /**
     * Only shows the declined message; checkout is not called, so the user stays in the cart.
     */
    override fun reject() {
        cartVM.showAgeRestrictionDeclinedMessage()
    }
}

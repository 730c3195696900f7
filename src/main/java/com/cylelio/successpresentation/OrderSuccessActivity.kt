package com.cylelio.successpresentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.cart.CartCache
import com.cylelio.cart.OrderTracker
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.rememberCurrentNetworkState
import com.cylelio.cui_compose.Cache
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.scopes.ComponentCreator
import com.cylelio.successpresentation.databinding.ActivityOrderSuccessSecondBinding
import com.cylelio.successpresentation.di.SuccessComponent
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.trackorderpresentation.TrackOrderVM
import javax.inject.Inject

class OrderSuccessActivity : LocaleAwareActivity() {

    private lateinit var binding: ActivityOrderSuccessSecondBinding
    /**
     * This must not be read before inject() in onCreate has set viewModelFactory.
     */
    private val trackOrderVM: TrackOrderVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(TrackOrderVM::class.java)
    }
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var orderTracker: OrderTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator)
            .createComponent<SuccessComponent>().inject(this)
        // Wrap your UI in your theme
        setContent {
            CircleTheme {

                val color = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()
                val context = LocalContext.current
                remember {
                    require(context is Activity)
                    (context.application as ComponentCreator).createComponent<SuccessComponent>()
                }

                val scope = rememberCoroutineScope()
                val state = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden
                )

                // Keying on the colour sets the status bar again whenever the theme's white
                // changes. Passing true asks for dark status bar icons.
                DisposableEffect(color) {
                    systemUiController.setStatusBarColor(color, true)
                    onDispose {}
                }

                Scaffold(
                    scaffoldState = rememberScaffoldState(),
                    content = { contentPaddings ->

                        val state = trackOrderVM.screenState.collectAsState()
                        val toggleKey = remember { mutableStateOf(true) }
                        val noInternet = remember { mutableStateOf(true) }

                        val lifecycleOwner = LocalLifecycleOwner.current
                        DisposableEffect(lifecycleOwner) {
                            val observer = LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_CREATE) {
                                    // addObserver replays the events up to the current state, so
                                    // ON_CREATE reaches this observer even though it is added
                                    // after onCreate has run. The order is therefore loaded once
                                    // each time the observer is registered.
                                    trackOrderVM.loadOrderDetails(Cache.referenceNumber)
                                } else if (event == Lifecycle.Event.ON_START) {
                                    // The flag is checked again on every ON_START, so coming back
                                    // to the screen updates which branch is shown.
                                    noInternet.value = rememberCurrentNetworkState(context)
                                }
                            }

                            lifecycleOwner.lifecycle.addObserver(observer)

                            onDispose {
                                // The observer is removed when the lifecycle owner changes or this
                                // content leaves the composition, so it is never registered twice.
                                lifecycleOwner.lifecycle.removeObserver(observer)
                            }
                        }
                        // Flipping the key after a successful retry rebuilds the content
                        key(toggleKey.value) {
                            if (noInternet.value) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    OrderConfirmationScreen(
                                        trackOrderState = state.value,
                                        referenceNo = Cache.referenceNumber,
                                        onBackPress = { clearTheScreensAndOpenTrackOrder() },
                                        onGoToTrackOrderPress = {
                                            clearTheScreensAndOpenTrackOrder()
                                            context.startActivity(
                                                NavigationActions.getStartIntentForTrackOrder(
                                                    context, Cache.referenceNumber
                                                )
                                            )
                                        })
                                }
                            } else {
                                NoInternetOverlay {
                                    noInternet.value = rememberCurrentNetworkState(context)
                                    // The flag holds the result of rememberCurrentNetworkState,
                                    // and true shows the order screen. On a true result the order
                                    // is reloaded and the key is flipped, so the content is
                                    // rebuilt instead of keeping stale state.
                                    if (noInternet.value) {
                                        trackOrderVM.loadOrderDetails(Cache.referenceNumber)
                                        toggleKey.value = !toggleKey.value
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
        // The update event carries the current time, so each emission has a new value. The cart
        // cache is cleared after the event is emitted.
        resetCache()
        orderTracker.trackPlaceOrder()
    }

    private fun resetCache() {
        SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
        CartCache.clear()
    }

    private fun setButtonActions() {
        binding.apply {
            btnGoToHome.setOnClickListener {
                clearTheScreensAndOpenTrackOrder()
            }
            btnBack.setOnClickListener {
                clearTheScreensAndOpenTrackOrder()
            }
        }
    }

    /**
     * CLEAR_TOP closes every activity above an existing home screen. Order history then opens on
     * top of it, so pressing back from history lands on home.
     */
    internal fun clearTheScreensAndOpenTrackOrder() {
        startActivity(NavigationActions.getStartIntentForHome(this).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        startActivity(NavigationActions.getStartIntentForOrderHistory(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference number is cleared, so later screens reading Cache never get this order's
        // number.
        Cache.referenceNumber = ""
        orderTracker.resetUserCart()
    }

    override fun onBackPressed() {
        // The navigation is started first, and super then finishes this activity.
        clearTheScreensAndOpenTrackOrder()
        super.onBackPressed()
    }

}

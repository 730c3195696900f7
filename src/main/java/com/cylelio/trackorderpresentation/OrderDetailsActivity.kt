/*
 * Shows the details of one order, chosen by the "reference_id" intent extra, as a Compose screen.
 * onCreate injects dependencies, and the content then collects the view model's screenState and
 * renders a status card, an address card, a products card and a payment summary in a LazyColumn. A
 * lifecycle observer asks for the order on ON_CREATE and re-checks connectivity on ON_START. When
 * offline, a NoInternetOverlay replaces the list, and its retry reloads the order and flips a key
 * to rebuild the content. A loader sits on top while loading, and the live chat item's callback
 * opens a no-internet bottom sheet.
 */
package com.cylelio.trackorderpresentation

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatDate
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui.utils.toAmPm
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.myaccountpresentation.sections.LiveChatItem
import com.cylelio.scopes.ComponentCreator
import com.cylelio.trackorderpresentation.di.TrackOrderPresentationComponent
import javax.inject.Inject
import kotlinx.coroutines.launch

class OrderDetailsActivity : LocaleAwareActivity() {
    /**
     * Must be set by inject in onCreate before trackOrderVM is first read, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * lazy defers building the view model until first use inside the composed content, which runs
     * after injection; ViewModelProvider returns the same instance for this activity across
     * configuration changes.
     */
    internal val trackOrderVM by lazy {
        ViewModelProvider(this, viewModelFactory)[TrackOrderVM::class.java]
    }
    /**
     * Re-reads the intent on every access. A missing extra gives "", and that value is still
     * passed to loadOrderDetails.
     */
    internal val referenceId get() = intent.getStringExtra("reference_id") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<TrackOrderPresentationComponent>().inject(this)

        setContent {
            CircleTheme {
                val statusBarColor = CircleTheme.colors.white
                val systemUiController: SystemUiController = rememberSystemUiController()
                val context = LocalContext.current
                // remember keeps this component for the life of the composition, so it is built
                // once rather than on every recomposition. require throws IllegalArgumentException
                // if the composition's context is not an Activity. It is used only to get the live
                // chat manager below.
                val trackOrderPresentationComponent = remember {
                    require(context is Activity)
                    (context.application as ComponentCreator)
                        .createComponent<TrackOrderPresentationComponent>()
                }

                // Recomposition reads of .value follow each new screenState emission, so every
                // card below redraws when the view model publishes a new state.
                val orderDetailsVMState = trackOrderVM.screenState.collectAsState()
                val coroutineScope = rememberCoroutineScope()
                val bsNoInternet = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

                // Keyed on the colour, so the status bar is set again only when the theme's white
                // changes. The true argument asks for dark icons on the light bar. Nothing has to
                // be undone, so onDispose is empty.
                DisposableEffect(statusBarColor) {
                    systemUiController.setStatusBarColor(statusBarColor, true)
                    onDispose { }
                }

                Scaffold(
                    scaffoldState = rememberScaffoldState(),
                    topBar = {
                        BasicHeader(
                            modifier = Modifier,
                            title = stringResource(id = R.string.order_details),
                            onBack = {
                                finish()
                            }
                        )
                    }
                ) { contentPaddings ->
                    // Toggled after a successful retry so the content is rebuilt
                    val uiKey = remember { mutableStateOf(true) }
                    // Starts true so the list is shown until the ON_START check says otherwise.
                    val isNetworkSuccess = remember { mutableStateOf(true) }
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Keyed on the lifecycle owner, so the observer is removed and a new one added
                    // if the owner changes.
                    DisposableEffect(key1 = lifecycleOwner) {
                        // A newly added observer is replayed the events up to the current state,
                        // so ON_CREATE reaches it once right after registration and triggers the
                        // load. ON_START arrives then and again each time the activity returns to
                        // the foreground.
                        val observer = LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_CREATE) {
                                trackOrderVM.loadOrderDetails(referenceId)
                            } else if (event == Lifecycle.Event.ON_START) {
                                isNetworkSuccess.value = isConnectedToNetwork(context)
                            }
                        }

                        // Registration happens when the effect first runs. Events before that are
                        // delivered by the replay described above, not missed.
                        lifecycleOwner.lifecycle.addObserver(observer)

                        // Removing the observer when the effect leaves composition stops callbacks
                        // into a disposed UI.
                        onDispose {
                            lifecycleOwner.lifecycle.removeObserver(observer)
                        }
                    }
                    // Progress steps stay visible unless the phase is DELIVERED or CANCELLED. A
                    // null phase becomes "" and so counts as available. For example, "PREPARING"
                    // gives true and "CANCELLED" gives false.
                    val isOrderDetailsAvailable = (orderDetailsVMState.value.orderDetails?.statusPhase
                        ?: "") != "DELIVERED" && (orderDetailsVMState.value.orderDetails?.statusPhase
                        ?: "") != "CANCELLED"

                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Color.Transparent),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Changing the key disposes and recreates everything inside it, so
                        // remembered state such as the list's scroll position starts fresh after a
                        // retry.
                        key(uiKey.value) {
                            when {
                                isNetworkSuccess.value -> {
                                    // The 90dp bottom padding keeps the last card clear of the
                                    // live chat item anchored at the bottom end.
                                    Box(Modifier
                                        .padding(bottom = 90.dp)
                                        .fillMaxSize()) {
                                        LazyColumn(modifier = Modifier.padding(contentPaddings)) {
                                            item {
                                                // Nothing is drawn until orderDetails is non-null.
                                                // phase comes from statusPhase, while isDelivered
                                                // and the message come from status.value, a separate
                                                // field.
                                                orderDetailsVMState.value.orderDetails?.let { orderDetails ->
                                                    val phase =
                                                        orderDetailsVMState.value.orderDetails?.statusPhase
                                                            ?: ""
                                                    val isDelivered =
                                                        (orderDetails.status.value ?: "") == "DELIVERED"
                                                    val orderNumber =
                                                        orderDetails.referenceNumber

                                                    // A null or unlisted status falls to the order
                                                    // placed message. For example, "OUT_FOR_DELIVERY"
                                                    // picks order_out_for_delivery_msg, and "SHIPPED"
                                                    // would pick order_placed_msg.
                                                    val statusMessage =
                                                        when (orderDetails.status.value
                                                            ?: "") {
                                                            "CANCELLED" -> {
                                                                stringResource(id = R.string.order_cancelled_msg)
                                                            }
                                                            "DELIVERED" -> {
                                                                stringResource(id = R.string.order_delivered_msg)
                                                            }
                                                            "OUT_FOR_DELIVERY" -> {
                                                                stringResource(
                                                                    id = R.string.order_out_for_delivery_msg
                                                                )
                                                            }
                                                            "PREPARING" -> {
                                                                stringResource(
                                                                    id = R.string.order_preparing_msg
                                                                )
                                                            }
                                                            else -> {
                                                                stringResource(
                                                                    id = R.string.order_placed_msg
                                                                )
                                                            }
                                                        }
                                                    // Delivered orders show "date | toTime", and others
                                                    // show the arriving text followed by
                                                    // "fromTime-toTime". If deliveryinfo or a field is
                                                    // null, orEmpty leaves only the separators, e.g. " |
                                                    // ".
                                                    val timeRangeMessage =
                                                        if (isDelivered) {
                                                            "${
                                                                orderDetails
                                                                    .deliveryinfo?.date?.formatDate().orEmpty()
                                                            } | ${
                                                                orderDetails
                                                                    .deliveryinfo?.toTime?.toAmPm(
                                                                        context = context
                                                                    ).orEmpty()
                                                            }"
                                                        } else {
                                                            "${
                                                                stringResource(id = R.string.arriving)
                                                            }${
                                                                orderDetails
                                                                    .deliveryinfo
                                                                    ?.fromTime?.toAmPm(context = context).orEmpty()
                                                            }-${
                                                                orderDetails
                                                                    .deliveryinfo?.toTime?.toAmPm(
                                                                        context = context
                                                                    ).orEmpty()
                                                            }"
                                                        }
                                                    // currentState receives statusPhase, while
                                                    // isDelivered and orderStatus are derived from
                                                    // status.value.
                                                    OrderDeliveredCard(
                                                        currentState = phase,
                                                        isDelivered = isDelivered,
                                                        isStepsProgressVisible = isOrderDetailsAvailable,
                                                        orderStatus = statusMessage,
                                                        dateTime = timeRangeMessage,
                                                        modifier = Modifier,
                                                        orderID = orderNumber,
                                                        onReOrderClick = { }
                                                    )
                                                }
                                            }
                                            item {
                                                // The address card is skipped entirely when there is
                                                // no delivery address. The customer is passed even
                                                // if it is null.
                                                val shippingAddress =
                                                    orderDetailsVMState.value.orderDetails?.purchaseOrder?.shipment?.deliveryAddress
                                                shippingAddress?.let {
                                                    OrderAddressCard(
                                                        address = shippingAddress,
                                                        customer = orderDetailsVMState.value.orderDetails?.purchaseOrder?.customer
                                                    )
                                                }
                                            }
                                            item {
                                                // The currency comes from the view model rather than
                                                // the order object.
                                                orderDetailsVMState.value.orderDetails?.let { orderDetails ->
                                                    OrderProductsCard(
                                                        productList = orderDetails.orderLines,
                                                        modifier = Modifier,
                                                        currency = trackOrderVM.currency
                                                    )
                                                }
                                            }
                                            item {
                                                // Takes both the whole order and the separate
                                                // orderTotal from the same screen state.
                                                orderDetailsVMState.value.orderDetails?.let { orderDetails ->
                                                    OrderPaymentSummaryCard(
                                                        model = orderDetails,
                                                        info = orderDetailsVMState.value.orderTotal,
                                                        modifier = Modifier,
                                                        currency = trackOrderVM.currency
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // Retry re-checks connectivity right away. Only on success
                                    // does it reload and rebuild, so a failed retry leaves the
                                    // overlay in place.
                                    NoInternetOverlay {
                                        isNetworkSuccess.value =
                                            isConnectedToNetwork(context)
                                        if (isNetworkSuccess.value) {
                                            // Reloads here because ON_CREATE will not fire again
                                            // for this observer, so the data would otherwise stay
                                            // as it was when the connection failed.
                                            trackOrderVM.loadOrderDetails(
                                                orderId = referenceId
                                            )
                                            // Flipping true/false changes the key above, forcing
                                            // the online content to be recreated from scratch.
                                            uiKey.value = !uiKey.value
                                        }
                                    }
                                }
                            }
                        }

                        // Drawn after the content in the same Box, so the loader sits above the
                        // list or overlay while loading is true.
                        if (orderDetailsVMState.value.loading) {
                            CuiLoader()
                        }

                        // Placed in the outer Box, so it stays visible whether the list or the
                        // offline overlay is shown.
                        LiveChatItem(modifier =
                        Modifier
                            .padding(bottom = 40.dp)
                            .align(Alignment.BottomEnd),
                            liveChatManager = trackOrderPresentationComponent.livechatManager()
                        ) {
                            // show is a suspend call, so it runs in the composition-bound scope,
                            // which is cancelled when this content leaves composition.
                            coroutineScope.launch {
                                bsNoInternet.show()
                            }
                        }
                        // Declared last so the sheet is drawn above the list, loader and chat
                        // item.
                        Box(
                            Modifier.fillMaxSize()
                        ) {
                            BsNoInternet(bottomSheetState = bsNoInternet) {
                                // hide is also a suspend call and uses the same scope, so the
                                // dismiss callback never blocks the UI thread.
                                coroutineScope.launch {
                                    bsNoInternet.hide()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

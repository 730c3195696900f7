/*
 * Shows the confirmation screen after an order is placed and tidies cart and order state around
 * it. The activity injects its dependencies, then sets Compose content that loads order details
 * through TrackOrderVM on ON_CREATE and rechecks connectivity on ON_START, switching between
 * OrderConfirmationScreen and a no-internet overlay. On first creation it records the purchase and
 * clears the cart; when it truly finishes it blanks Cache.referenceNumber and resets the user
 * cart. The close icon, the details button and the back key all go through
 * clearTheScreensAndOpenTrackOrder. OrderConfirmationScreen holds no state of its own and draws
 * only from the ScreenState and reference id it is given.
 */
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
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.Cache
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.scopes.ComponentCreator
import com.cylelio.successpresentation.databinding.ActivityOrderSuccessSecondBinding
import com.cylelio.successpresentation.di.SuccessComponent
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.trackorderpresentation.TrackOrderVM
import javax.inject.Inject
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.cui.R
import com.cylelio.cui.utils.toAmPm

/**
 * Activity hosting the Compose confirmation screen; its injected fields are only usable after the
 * inject call at the top of onCreate.
 */
class OrderSuccessActivity : LocaleAwareActivity() {

    private lateinit var binding: ActivityOrderSuccessSecondBinding
    /**
     * Created lazily, so the lateinit viewModelFactory is not read until the first access, which
     * happens inside composition or the lifecycle observer, both after injection.
     */
    private val trackOrderVM: TrackOrderVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(TrackOrderVM::class.java)
    }
    /**
     * Filled by SuccessComponent.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Also injected in onCreate; used both for purchase tracking on first creation and for
     * resetting the cart when the activity finishes.
     */
    @Inject
    lateinit var orderTracker: OrderTracker

    /**
     * Injection must come before setContent and the tracking block, since both read injected
     * fields.
     */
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
                // The block runs once for the life of this composition; require throws
                // IllegalArgumentException if the context is not an Activity.
                remember {
                    require(context is Activity)
                    (context.application as ComponentCreator).createComponent<SuccessComponent>()
                }

                val scope = rememberCoroutineScope()
                val state = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden
                )

                // Keyed on the colour, so the status bar is repainted only when the theme's white
                // changes; the true argument asks for dark status bar icons.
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
                            // When the observer is added to a lifecycle already past CREATED, the
                            // lifecycle replays the missed events, so ON_CREATE and ON_START are
                            // still delivered and the order loads once per registration.
                            val observer = LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_CREATE) {
                                    trackOrderVM.loadOrderDetails(Cache.referenceNumber)
                                } else if (event == Lifecycle.Event.ON_START) {
                                    // Runs on every return to the foreground, so losing the
                                    // network while the app was in the background shows the
                                    // overlay on resume.
                                    noInternet.value = isConnectedToNetwork(context)
                                }
                            }

                            // A new lifecycleOwner disposes this effect and registers a fresh
                            // observer, which again receives ON_CREATE and reloads the order.
                            lifecycleOwner.lifecycle.addObserver(observer)

                            onDispose {
                                // Removing the observer when the composition leaves stops
                                // callbacks into a composition that no longer exists.
                                lifecycleOwner.lifecycle.removeObserver(observer)
                            }
                        }
                        // Flipping the key after a successful retry rebuilds the content
                        key(toggleKey.value) {
                            // The flag starts as true, so the order screen shows before the first
                            // ON_START check has run.
                            if (noInternet.value) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The view-details path first starts home and order history,
                                    // then the track order screen, so track order ends up on top
                                    // of the stack.
                                    OrderConfirmationScreen(
                                        state = state.value,
                                        referenceId = Cache.referenceNumber,
                                        onDismiss = { clearTheScreensAndOpenTrackOrder() },
                                        onViewOrderDetailsClick = {
                                            clearTheScreensAndOpenTrackOrder()
                                            context.startActivity(
                                                NavigationActions.getStartIntentForTrackOrder(
                                                    context, Cache.referenceNumber
                                                )
                                            )
                                        })
                                }
                            } else {
                                // The overlay's lambda is the retry action; a false result leaves
                                // the flag false and keeps the overlay shown.
                                NoInternetOverlay {
                                    noInternet.value = isConnectedToNetwork(context)
                                    // The flag holds the result of isConnectedToNetwork,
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
        // The purchase is tracked first, while the cart cache still holds the order's items. The
        // update event carries the current time, so each emission has a new value. The cart
        // cache is cleared after the event is emitted.
        if (savedInstanceState == null) {
            // Runs only on first creation; a recreated activity receives a saved bundle, so the
            // purchase is not tracked twice and the cart is not cleared again.
            orderTracker.trackPlaceOrder()
            resetCache()
        }
    }

    private fun resetCache() {
        // tryEmit does not suspend, so it can be called from onCreate without a coroutine; the
        // timestamp makes each emission a distinct value.
        SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
        CartCache.clear()
    }

    /**
     * Reads the lateinit binding, so it may only be called once binding has been assigned.
     */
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
     * Starts home with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above home in the
     * task, this one included, when a home instance is already there; order history is then
     * started on top of home.
     */
    internal fun clearTheScreensAndOpenTrackOrder() {
        startActivity(NavigationActions.getStartIntentForHome(this).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
        startActivity(NavigationActions.getStartIntentForOrderHistory(this))
    }

    /**
     * isFinishing is false during a configuration change, so a rotation keeps
     * Cache.referenceNumber for the reload that follows.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            Cache.referenceNumber = ""
            orderTracker.resetUserCart()
        }
    }

    /**
     * The navigation is started before super finishes the activity; that finish leads to onDestroy
     * with isFinishing true, which clears the reference number and the cart.
     */
    override fun onBackPressed() {
        clearTheScreensAndOpenTrackOrder()
        super.onBackPressed()
    }

}

/**
 * Lays the screen out top to bottom. The delivery window and the address appear only once
 * state.orderDetails is present, while referenceId is passed separately so the order number shows
 * before the details have loaded.
 */
@Composable
fun OrderConfirmationScreen(
    state:TrackOrderVM.ScreenState,
    referenceId: String,
    onDismiss:()->Unit,
    onViewOrderDetailsClick: () -> Unit
) {
    // Needed for getString with a format argument and for toAmPm, which both take a Context.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(CircleTheme.spacings.space12x),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = CircleTheme.spacings.space10x),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
            // content colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_round),
                contentDescription = "Icon",
                modifier = Modifier
                    .clickable {
                        onDismiss()
                    }
                    .size(36.dp),
                tint = Color.Unspecified
            )
        }
            Spacer(modifier = Modifier.height(40.dp))

        Text(
            text = stringResource(id = R.string.order_Success_title),
            style = CircleTheme.newTypography.headingLg,
            color = CircleTheme.colors.primary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
        )
        // Either end of the window becomes empty when missing, so with no deliveryinfo the
        // argument passed to delivering_between is just "-".
        state.orderDetails?.let { orderDetails ->
            val deliveringBetweenText =
                context.getString(
                    R.string.delivering_between,
                    "${orderDetails.deliveryinfo?.fromTime?.toAmPm(context).orEmpty()}-${
                        orderDetails.deliveryinfo?.toTime?.toAmPm(
                            context
                        ).orEmpty()
                    }"
                )

            Text(
                text = deliveringBetweenText,
                style = CircleTheme.newTypography.headingSm,
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )
        }

        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
        )
        Text(
            text = stringResource(id = R.string.kick_back_and_relax),
            modifier = Modifier.fillMaxWidth(),
            style = CircleTheme.newTypography.bodyMdRegular,
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start
        )

        Spacer(
            modifier = Modifier
                .height(80.dp)
        )
        // Fixed size of 221 by 229 dp, independent of screen width.
        Image(
            modifier = Modifier
                .height(229.dp)
                .width(221.dp),
            painter = painterResource(id = R.drawable.ic_high_five),
            contentDescription = "High Five"
        )
        Spacer(
            modifier = Modifier
                .height(80.dp)
        )
        // A 1dp border with zero elevation gives an outlined card with no shadow.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = CircleTheme.shapes.medium,
            border = BorderStroke(width = 1.dp, color = CircleTheme.colors.greyBorder),
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(CircleTheme.spacings.space10x)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start, // Aligns content to the start
            ) {
                // let is called without ?., so the lambda runs even when the address is null, and
                // the inner check is what skips the text. The text has the form: delivering_to, a
                // space, addressName, "-", city name, with missing parts left empty.
                state.orderDetails?.purchaseOrder?.shipment?.deliveryAddress.let { address->
                    if (address != null) {
                        Text(
                            text = stringResource(R.string.delivering_to) + " "+ address.addressName.orEmpty()+"-"+address.city?.name.orEmpty(),
                            modifier = Modifier.fillMaxWidth(),
                            style = CircleTheme.newTypography.headingSm,
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Start
                        )
                    }
                }


                Spacer(
                    modifier = Modifier
                        .height(CircleTheme.spacings.space4x)
                )
                // referenceId is appended directly after the resource text, with nothing inserted
                // between them.
                Text(
                    text = stringResource(R.string.order) + referenceId,
                    modifier = Modifier.fillMaxWidth(),
                    style = CircleTheme.newTypography.bodyMdRegular,
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start
                )
                Spacer(
                    modifier = Modifier
                        .height(CircleTheme.spacings.space8x)
                )
                // A corner radius of 22dp is half the 44dp height, so both ends of the button are
                // fully rounded.
                Button(
                    onClick = onViewOrderDetailsClick,
                    modifier = Modifier.height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = CircleTheme.colors.greyBackgroundBtn),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.view_order_details),
                            color = CircleTheme.colors.black,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = CircleTheme.newTypography.headingMd
                        )
                        Spacer(modifier = Modifier.padding(start = 8.dp))
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            tint = Color.Black,
                        )
                    },
                )
            }
        }
        }
    }

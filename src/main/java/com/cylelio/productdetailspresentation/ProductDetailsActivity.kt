/*
 * Shows one product's details in a Compose screen, with a top bar holding a back button, a cart
 * button with a count badge and a favourite toggle. The product is chosen by extras on the
 * launching intent, which the getters below read again on each access. Dagger injection in
 * onCreate supplies the factory for the lazily built ProductDetailsVM. The composed content reads
 * the VM's view state and the shared CartCache flows. A network check on each start switches
 * between the details screen, which loads the product through an effect, and a no-internet overlay
 * whose retry reloads it.
 */
package com.cylelio.productdetailspresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.cart.CartCache
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.CircularBorder
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

/**
 * Extends LocaleAwareActivity, so locale handling comes from that base; this class only builds the
 * Compose tree.
 */
class ProductDetailsActivity : LocaleAwareActivity() {

    /**
     * Filled by the inject call in onCreate; reading vm before that call would throw, since this
     * lateinit field would still be unset.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Injected alongside the factory; no code shown here reads it.
     */
    @Inject
    lateinit var appSettingsStorage: AppSettingsStorage

    /**
     * Built on first access, which happens during composition inside setContent, after injection
     * has run. ViewModelProvider returns the same instance across configuration changes for this
     * activity.
     */
    private val vm: ProductDetailsVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductDetailsVM::class.java)
    }

    /**
     * Falls back to an empty string when the extra is missing, so callers below always pass a
     * non-null id to the VM.
     */
    private val productId: String
        get() = intent.getStringExtra("product_id") ?: ""

    /**
     * Optional extra; stays null when absent and is passed to the VM as is, like itemCode and
     * capacity below.
     */
    private val skuId: String?
        get() = intent.getStringExtra("sku_id")

    private val itemCode: String?
        get() = intent.getStringExtra("item_code")

    private val capacity: String?
        get() = intent.getStringExtra("item_capacity")

    /**
     * Injection must come before setContent, because the composed tree reaches vm and therefore
     * viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<ProductDetailsComposeComponent>()
            .inject(this)

        setContent {
            CircleTheme {

                // The same beige is used for the status bar and the top bar background, so the two
                // blend.
                val statusBarColors: Color = CircleTheme.colors.tintsBeige
                val systemUiController = rememberSystemUiController()
                // Collected so the badge and heart position recompose whenever the shared cart
                // count changes.
                val cartTotal by CartCache.cartTotal.collectAsState()
                val cartCount by CartCache.cartCount.collectAsState()
                val viewState by vm.viewState.collectAsState()
                val context = LocalContext.current
                // Its value carries no meaning of its own; it is only flipped to force the content
                // key block to be rebuilt.
                val reRenderKey = remember {
                    mutableStateOf(true)
                }

                // Starts as true so the details screen and its load run on first composition; the
                // ON_START check below can replace it.
                val isNetworkConnected = remember {
                    mutableStateOf(true)
                }

                val lifecycleOwner = LocalLifecycleOwner.current
                // Keyed on the lifecycle owner, so the observer is added once and removed when
                // this composition leaves or the owner changes.
                DisposableEffect(lifecycleOwner) {
                    val observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_START) {
                            // Runs on every start, for example when returning from the cart
                            // screen, so connectivity is checked again each time the activity
                            // comes back into view.
                            isNetworkConnected.value = isConnectedToNetwork(context)
                        }
                    }
                    // An observer added to an already started lifecycle still receives ON_START,
                    // because the registry brings new observers up to the current state.
                    lifecycleOwner.lifecycle.addObserver(observer)

                    onDispose {
                        lifecycleOwner.lifecycle.removeObserver(observer)
                    }
                }

                // The true argument asks for dark status bar icons, which suit the light beige
                // background. Disposal does nothing, so the colour stays after this composition
                // ends.
                DisposableEffect(statusBarColors) {
                    systemUiController.setStatusBarColor(statusBarColors, true)

                    onDispose {}
                }

                Scaffold(

                    scaffoldState = rememberScaffoldState(),
                    topBar = {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .background(CircleTheme.colors.tintsBeige)
                        ) {

                            // Back button pinned to the start edge; 40dp of top padding places it
                            // under the status bar area.
                            CircularBorder(modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(
                                    start = CircleTheme.spacings.space8x, top = 40.dp
                                )
                                .background(CircleTheme.colors.tintsBeige), content = {
                                Image(painterResource(com.cylelio.cui.R.drawable.ic_new_back_icon),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .clickable { finish() }
                                        .padding(CircleTheme.spacings.space6x),
                                    colorFilter = ColorFilter.tint(CircleTheme.colors.black))
                            })


                            // The cart button and its badge are shown only while the cart holds at
                            // least one item.
                            if (cartCount > 0) {
                                CircularBorder(
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(top = 40.dp, end = CircleTheme.spacings.space8x)
                                        .background(CircleTheme.colors.tintsBeige),
                                    content = {
                                        Image(painterResource(com.cylelio.cui.R.drawable.ic_cart_badge),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .clickable { context.startActivity(NavigationActions.getStartIntentForCartActivity(context)) }
                                                .padding(CircleTheme.spacings.space4x),
                                            colorFilter = ColorFilter.tint(CircleTheme.colors.black))
                                    })
                                // Digit count of the cart count picks the badge size: 7 gives 1
                                // digit and an 18dp circle, while 12 or 150 give 25dp.
                                val countLength = cartCount.toString().toCharArray().size
                                // Shares the cart button's end padding but sits 20dp lower on top
                                // (60dp against 40dp), which puts it at the button's lower edge.
                                Box(
                                    modifier = Modifier

                                        .align(Alignment.CenterEnd)
                                        .padding(
                                            top = 60.dp, end = CircleTheme.spacings.space8x
                                        )
                                        .size((if (countLength == 1) 18.dp else 25.dp))
                                        .background(
                                            CircleTheme.colors.primary, CircleTheme.shapes.circle
                                        )

                                ) {
                                    // Fully qualified material Text, drawn centred inside the
                                    // coloured circle.
                                    androidx.compose.material.Text(cartCount.toString(),
                                        Modifier
                                            .wrapContentSize()
                                            .align(Alignment.Center), style = CircleTheme.newTypography.headingSm,
                                        color = CircleTheme.colors.white,
                                        textAlign = TextAlign.Center)
                                }
                            }

                            // The heart sits beside the cart icon, or in its place while the cart is empty.
                            CircularBorder(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(top = 40.dp, end = if (cartCount > 0) 64.dp else CircleTheme.spacings.space8x)
                                    .background(CircleTheme.colors.tintsBeige),
                                content = {
                                    Image(painterResource(if (viewState.favorite) com.cylelio.cui.R.drawable.ic_favorites_active else com.cylelio.cui.R.drawable.ic_favorites_inactive),
                                        contentDescription = stringResource(com.cylelio.cui.R.string.favorites),
                                        modifier = Modifier
                                            .clickable { vm.handleFavClicked() }
                                            .padding(CircleTheme.spacings.space4x))
                                })
                        }


                    },
                    content = {
                        // Flipping the key makes the content below compose anew
                        key(reRenderKey.value) {
                            // Leaving and re-entering this branch also restarts the LaunchedEffect
                            // below, so a start that finds the network again reloads the product.
                            if (isNetworkConnected.value) {
                                ProductDetailsScreen(
                                    Modifier
                                        .background(CircleTheme.colors.white)
                                        .padding(it), vm
                                )
                                // These calls sit in an effect, so they run once each time this
                                // key block enters composition, including after the key flips.
                                LaunchedEffect(Unit) {
                                    // The product is loaded from the intent values read at this
                                    // moment; the similar-products call follows in the same
                                    // coroutine.
                                    vm.loadProduct(
                                        productId = productId,
                                        skuId = skuId,
                                        itemCode = itemCode,
                                        itemCapacity = capacity
                                    )
                                    vm.loadSimilarProducts(
                                        productId = productId
                                    )
                                }
                            } else {

                                // Retry handler: it checks connectivity again, requests data when
                                // the network is back, then flips the key.
                                NoInternetOverlay {
                                    isNetworkConnected.value =
                                        isConnectedToNetwork(context)
                                    // When still offline, no load is requested, but the key still
                                    // flips and the overlay is composed again.
                                    if (isNetworkConnected.value
                                    ) {
                                        vm.loadProduct(
                                            productId = productId,
                                            skuId = skuId,
                                            itemCode = itemCode,
                                            itemCapacity = capacity
                                        )
                                        vm.loadSimilarProducts(
                                            productId = productId
                                        )
                                    }
                                    // Flipping the key rebuilds the whole key block whatever the
                                    // check found. If the network is back, the details branch
                                    // composes and its LaunchedEffect runs its own loads as well.
                                    reRenderKey.value = !reRenderKey.value
                                }
                            }
                        }
                    }, //content


                ) //scaffold

            } //CircleTheme

        } //setContent


    }
}

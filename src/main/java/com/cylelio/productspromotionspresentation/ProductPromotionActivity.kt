/*
 * Shows a promotion's products on a Compose screen, inside an activity that receives its view
 * model through dependency injection. onCreate injects, passes the promotion id to the view model,
 * starts loading, and then builds a scaffold. In the scaffold's header, the back button finishes
 * the activity and the filter button opens a filter sheet that shares the same view model. The
 * filter callbacks apply and reset either reload data or clear the view model's filter.
 * Connectivity is checked again on each ON_START and on retry, and the result switches the content
 * between the product screen and an offline overlay.
 */
package com.cylelio.productspromotionspresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.filterpresentation.FilterFragment
import com.cylelio.filterpresentation.interfaces.FiltersInterface
import com.cylelio.models.CircleConstants
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject
import kotlinx.coroutines.delay
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.cui.R
import com.cylelio.cui_compose.CircularBorder

class ProductPromotionActivity : LocaleAwareActivity(), FiltersInterface {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The lazy initializer reads viewModelFactory, so nothing may touch this property before
     * inject() runs in onCreate. An earlier read hits the uninitialized lateinit field and throws.
     */
    internal val productPromotionVM: ProductPromotionVM by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductPromotionVM::class.java]
    }

    /**
     * The intent extra is read again on every access. A missing extra gives an empty string, which
     * takes the else branch in loadData.
     */
    private val promotionId: String
        get() = intent.getStringExtra("promotion_id") ?: ""

    /**
     * Fallback header title, used when the view model's promotion title is still empty once the
     * startup delay ends.
     */
    internal val pageTitle: String
        get() = intent.getStringExtra("page_title") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<ProductPromotionsComponent>()
            .inject(this)

        // dataType is set before loadData so the view model already holds the id when the requests
        // start.
        productPromotionVM.dataType.value = promotionId
        loadData()

        setContent {
            CircleTheme {
                val systemUiController = rememberSystemUiController()
                val statusBarColor = CircleTheme.colors.white
                val context = LocalContext.current
                DisposableEffect(statusBarColor) {
                    systemUiController.setStatusBarColor(
                        color = statusBarColor,
                        darkIcons = true
                    )
                    onDispose { }
                }
                // Starts as an empty string and keeps that value until the promotion flow emits.
                val promotionTitle = productPromotionVM.promotion.collectAsState("")
                // remember stores only the title seen at first composition. Later emissions reach
                // the header only through the effect below.
                val pageTitleText = remember { mutableStateOf(promotionTitle.value) }
                // With the key Unit, this runs once while the composition lives. It waits 300 ms,
                // then keeps whichever title exists at that moment. For example, if the view model
                // emits its title at 500 ms, the header keeps the intent's page_title.
                LaunchedEffect(Unit) {
                    delay(300)
                    pageTitleText.value =
                        if (promotionTitle.value.isEmpty()) pageTitle else promotionTitle.value
                }
                Scaffold(
                    scaffoldState = rememberScaffoldState(),
                    topBar = {
                        PromotionHeader(modifier = Modifier, title = pageTitleText.value, onBackButton = {
                            finish()
                        }, onFilterButton = {
                            with(FilterFragment.getInstance()) {
                                // Gives the filter sheet the activity's own view model, so the
                                // filters chosen there act on the data shown here.
                                updateTargetViewModel(productPromotionVM)
                                show(supportFragmentManager, "filter_fragment")
                            }
                        })
                    }
                ) { contentPaddings ->
                    val connected = remember {
                        mutableStateOf(true)
                    }
                    val lifecycleOwner = LocalLifecycleOwner.current
                    DisposableEffect(lifecycleOwner) {
                        // ON_START also arrives when the activity first starts, so the initial
                        // connectivity check happens here as well as on each return to the
                        // foreground.
                        val observer = LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_START) {
                                connected.value = isConnectedToNetwork(context)
                            }
                        }
                        lifecycleOwner.lifecycle.addObserver(observer)
                        // Removing the observer on dispose keeps it from outliving this
                        // composition.
                        onDispose {
                            lifecycleOwner.lifecycle.removeObserver(observer)
                        }
                    }
                    // Flipping this value changes the key below, so Compose discards the subtree
                    // and rebuilds it, dropping any state ProductPromotionScreen had remembered.
                    val screenKey = remember {
                        mutableStateOf(true)
                    } // used to force screen redraw
                    key(screenKey.value) {
                        when (connected.value) {
                            true -> ProductPromotionScreen(
                                modifier = Modifier
                                    .background(CircleTheme.colors.white)
                                    .padding(contentPaddings), productPromotionVM
                            )

                            // Retry checks the network again, asks for data, and forces a rebuild.
                            // If the device is still offline, loadData does nothing and connected
                            // stays false.
                            false -> NoInternetOverlay(onRetry = {
                                connected.value = isConnectedToNetwork(context)
                                loadData()
                                screenKey.value = !screenKey.value
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing while offline. The recent-items section id loads recent orders only. Any other
     * id, including the empty default, loads both products and details.
     */
    fun loadData() {
        if (isConnectedToNetwork(this)) {
            when (promotionId) {
                CircleConstants.SectionsTypes.RECENT_ITEMS_ID.type -> productPromotionVM
                    .getRecentOrders(promotionId)

                else -> {
                    productPromotionVM.getProducts(promotionId)
                    productPromotionVM.getDetails(promotionId)
                }
            }
        }
    }

    /**
     * Filter-sheet callback: reloads with the current promotionId, so the view model's current
     * filter state shapes the new requests.
     */
    override fun apply() {
        loadData()
    }

    /**
     * Only clears the view model's filter and triggers no reload here.
     */
    override fun reset() {
        productPromotionVM.resetFilter()
    }
}

/**
 * Lays out one row: a back icon in a circular border, the title, and a filter icon. Each click is
 * forwarded to its callback, so this header holds no state of its own.
 */
@Composable
private fun PromotionHeader(
    modifier: Modifier = Modifier,
    title: String,
    onBackButton: () -> Unit,
    onFilterButton: () -> Unit,
) {

    Row(
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space14x,
                end = CircleTheme.spacings.space8x,
            )
            .background(CircleTheme.colors.white)
            .fillMaxWidth()
            .height(45.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularBorder {
            Image(
                painter = painterResource(id = R.drawable.ic_new_back_icon),
                contentDescription = "",
                modifier = Modifier
                    .clickable { onBackButton() }
                    .padding(CircleTheme.spacings.space6x),
                colorFilter = ColorFilter.tint(color = CircleTheme.colors.black)
            )
        }

        // Capitalize the first character of the title
        val displayTitle = if (title.isNotEmpty()) {
            // Upper-cases only the first character and leaves the rest unchanged, for example
            // "summer sale" becomes "Summer sale". The empty check guards title[0], which would
            // throw on an empty string.
            title[0].uppercaseChar() + title.substring(1)
        } else {
            title
        }

        // weight(1f) gives the title all the row width the two icons leave free, which keeps the
        // filter icon pinned to the end.
        Text(
            text = displayTitle,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f)
                .padding(
                    start = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space8x,
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.headingSm,
        )

        // The filter icon sits outside CircularBorder, unlike the back icon, but uses the same
        // tint and padding.
        Image(
            painter = painterResource(id = R.drawable.ic_filter),
            contentDescription = "",
            modifier = Modifier
                .clickable { onFilterButton() }
                .padding(CircleTheme.spacings.space6x),
            colorFilter = ColorFilter.tint(color = CircleTheme.colors.black)
        )
    }
}

/*
 * Shows the order history screen in Compose, behind a network check. On creation the activity
 * injects its live chat manager and view model factory from a component the application builds,
 * then sets a themed scaffold whose header offers back and live chat actions. Each time the
 * lifecycle reaches ON_START the body rechecks connectivity and shows either the order list or a
 * no-internet overlay. Retrying from the overlay checks again, reloads orders when online, and
 * flips a key so the content is rebuilt.
 */
package com.cylelio.orderhistorypresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.LiveChatButton
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.livechatuicomponents.LiveChatManager
import com.cylelio.orderhistorypresentation.di.OrderHistoryPresentationComponent
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

class OrderHistoryActivity : LocaleAwareActivity() {

    @Inject
    lateinit var liveChatManager: LiveChatManager

    @Inject
    lateinit var viewModelFactory: @JvmSuppressWildcards ViewModelFactory

    /**
     * Built on first access, which happens inside setContent after injection. Reading it earlier
     * would hit the uninitialized lateinit factory. The provider is scoped to this activity, so
     * the same instance comes back on later reads.
     */
    internal val vm: OrderHistoryVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(OrderHistoryVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<OrderHistoryPresentationComponent>()
            .inject(this)

        // The injection above must run first, because this content reads vm and liveChatManager.
        setContent {
            CircleTheme {
                val backGroundColor = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()
                val context = LocalContext.current
                // Keyed on the colour, so the status bar is recoloured only when the theme's white
                // changes. The true argument asks for dark status bar icons, and there is nothing
                // to undo on dispose.
                DisposableEffect(backGroundColor) {
                    systemUiController.setStatusBarColor(backGroundColor, true)
                    onDispose {}
                }

                Scaffold(
                    scaffoldState = rememberScaffoldState(),
                    topBar = {
                        BasicHeaderWithChat(
                            Modifier,
                            stringResource(id = com.cylelio.cui.R.string.verticals_bottom_bar_orders),
                            { liveChatManager.chat(this) },
                            ::finish
                        )
                    }
                ) { contentPaddings ->
                    val screenKey = remember { mutableStateOf(true) }
                    // Starts as true, so the order screen is shown until the first ON_START check
                    // says otherwise.
                    val hasInternet = remember { mutableStateOf(true) }
                    val lifecycleOwner = LocalLifecycleOwner.current

                    // The observer is added again if the lifecycle owner changes, and removed on
                    // dispose so it does not outlive this composition.
                    DisposableEffect(lifecycleOwner) {
                        val observer = LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_START) {
                                // Runs on every return to the foreground. For example, if the app
                                // went to the background offline and comes back online, the order
                                // screen reappears. This path does not call loadOrderHistory
                                // itself.
                                hasInternet.value = isConnectedToNetwork(context = context)
                            }
                        }
                        lifecycleOwner.lifecycle.addObserver(observer)
                        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
                    }

                    // Flipping screenKey rebuilds the content below
                    key(screenKey.value) {
                        if (hasInternet.value) {
                            // Receives the activity-scoped vm, so the screen reads the same state
                            // across recompositions.
                            OrderHistoryScreen(
                                Modifier
                                    .background(CircleTheme.colors.greyBackground)
                                    .padding(contentPaddings),
                                vm
                            )
                        } else {
                            // The retry runs in three steps: recheck the network, load orders only
                            // if now online, then always flip screenKey. Flipping the key changes
                            // it even when still offline (true becomes false), which forces the
                            // overlay to be recreated.
                            NoInternetOverlay(
                                onRetry = {
                                    hasInternet.value = isConnectedToNetwork(context)
                                    if (hasInternet.value) vm.loadOrderHistory()
                                    screenKey.value = !screenKey.value
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the top bar as one full-width box. The back icon sits at the start, the capitalized title
 * in the centre and the chat button at the end, each placed with its own alignment.
 */
@Composable
private fun BasicHeaderWithChat(
    modifier: Modifier = Modifier,
    title: String,
    chat: () -> Unit,
    onBack: () -> Unit,
) {
    // Padding comes before background in the chain, so the white fill covers only the area inside
    // the vertical padding.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .padding(vertical = CircleTheme.spacings.space9x)
            .background(CircleTheme.colors.white)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Because clickable comes after the start padding and before size, the tap area is just
        // the 24dp icon, not the padding.
        Image(
            painter = painterResource(R.drawable.ic_new_back_icon),
            contentDescription = "",
            modifier = Modifier
                .padding(start = CircleTheme.spacings.space10x)
                .clickable {
                    onBack()
                }
                .size(24.dp)
                .align(Alignment.CenterStart),
            colorFilter = ColorFilter.tint(CircleTheme.colors.black)
        )

        // Only the first character is uppercased; for example, "orders" becomes "Orders". An empty
        // title passes through unchanged, which avoids indexing into an empty string.
        val titleFormatted = if (title.isNotEmpty()) {
            title[0].uppercaseChar() + title.substring(1)
        } else {
            title
        }

        Text(
            text = titleFormatted,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(horizontal = CircleTheme.spacings.space8x),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.headingMd
        )

        // Calls the chat callback, which the activity wires to liveChatManager.chat with itself.
        LiveChatButton(Modifier.align(Alignment.CenterEnd), chat)
    }
}

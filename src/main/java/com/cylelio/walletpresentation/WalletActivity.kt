/*
 * Shows the wallet screen. It injects its dependencies through the application's component, then
 * builds a Compose scaffold whose header's back action finishes the activity. The content shows
 * WalletScreen, backed by a lazily created WalletVM, while a network flag is true, and
 * NoInternetOverlay otherwise. The flag is refreshed on every ON_START by a lifecycle observer and
 * on every retry tap in the overlay. A retry that finds a connection also asks the view model to
 * load the wallet.
 */
package com.cylelio.walletpresentation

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
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class WalletActivity : LocaleAwareActivity() {
    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access during composition, so viewModelFactory must already be injected by
     * then. ViewModelProvider returns the same WalletVM for this activity across configuration
     * changes.
     */
    private val walletVM by lazy { ViewModelProvider(this, viewModelFactory)[WalletVM::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<WalletComponents>().inject(this)
        setContent {
            CircleTheme(isDarkTheme = false) {
                val mainBackgroundColor = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()
                val context = LocalContext.current
                // Keyed on the background colour, so the status bar is recoloured only when that
                // colour value changes.
                DisposableEffect(mainBackgroundColor) {
                    systemUiController.setStatusBarColor(
                        color = mainBackgroundColor,
                        darkIcons = true
                    )
                    // Nothing needs undoing when the effect leaves, so the cleanup block is empty.
                    onDispose {}
                }
                Scaffold(
                    scaffoldState = rememberScaffoldState(),
                    topBar = {
                        BasicHeader(
                            Modifier,
                            stringResource(id = R.string.wallet),
                            onBack = { finish() },
                            style = CircleTheme.newTypography.headingLg
                        )
                    },
                    content = { contentPaddings ->
                        val screenKey = remember { mutableStateOf(true) }
                        val hasInternet = remember {
                            // Starts as true, so WalletScreen shows on the first composition until
                            // the ON_START observer corrects it for an offline device.
                            mutableStateOf(true)
                        }
                        val lifecycleOwner = LocalLifecycleOwner.current
                        DisposableEffect(lifecycleOwner) {
                            // Re-reads isConnectedToNetwork on every ON_START, so returning
                            // to the activity refreshes the overlay. An observer added after start
                            // still receives ON_START while catching up.
                            val observer = LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_START) {
                                    // Writing the state triggers recomposition of the keyed block
                                    // below, which switches between the screen and the overlay.
                                    hasInternet.value = isConnectedToNetwork(context)
                                }
                            }
                            lifecycleOwner.lifecycle.addObserver(observer)

                            onDispose {
                                // Removing the observer when the owner changes or the content
                                // leaves composition stops it from writing to state that is no
                                // longer shown.
                                lifecycleOwner.lifecycle.removeObserver(observer)
                            }
                        }
                        // Toggling screenKey recreates the screen content after a retry
                        key(screenKey.value) {
                            // Example: the device is offline at start, so ON_START sets this to
                            // false and the overlay shows. If a later ON_START finds the network
                            // back, it sets this to true and WalletScreen returns without the
                            // retry's getWallet call.
                            if (hasInternet.value) {
                                WalletScreen(
                                    modifier = Modifier
                                        .background(CircleTheme.colors.greyBackground)
                                        .padding(contentPaddings),
                                    walletVM
                                )
                            } else {
                                NoInternetOverlay {
                                    hasInternet.value =
                                        isConnectedToNetwork(context)
                                    // getWallet runs only when the retry finds a connection.
                                    if (hasInternet.value) walletVM.getWallet()
                                    // The flip happens even when the retry fails, so the overlay
                                    // is rebuilt on every tap.
                                    screenKey.value = !screenKey.value
                                }
                            }
                        }
                    })
            }
        }
    }
}

/*
 * Hosts the profile-editing screen in Compose: it injects its dependencies, builds the view model,
 * then shows either the edit screen or an offline overlay under a header whose back icon closes
 * the activity. A lifecycle observer registered from the composition loads the profile at creation
 * when online and loads it again whenever the activity starts after being offline. The offline
 * overlay's retry button runs the same check by hand. Composition state such as hasInternet and
 * screenKey is shared between the observer, the retry handler and the branch that picks what to
 * draw.
 */
package com.cylelio.editprofilepresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.cylelio.editprofilepresentation.di.EditProfileComponent
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class EditProfileActivity : LocaleAwareActivity() {

    /**
     * Filled in onCreate, so it must be set before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the provider is not asked for the view model until injection has run;
     * ViewModelProvider gives back the same instance after a configuration change.
     */
    private val viewModel: EditProfileVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(EditProfileVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before setContent because the composition reads viewModel; the
        // application must implement ComponentCreator or the cast throws.
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<EditProfileComponent>()
            .inject(this)
        setContent {
            CircleTheme {
                val white = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()
                val context = LocalContext.current

                // Keyed on the color, so the status bar is recolored only when white changes; the
                // true argument asks for dark status bar icons.
                DisposableEffect(white) {
                    systemUiController.setStatusBarColor(white, true)
                    onDispose { }
                }

                Scaffold(
                    topBar = {
                        BasicHeader(
                            Modifier,
                            title = stringResource(id = R.string.account_info),
                            backgroundColor = CircleTheme.colors.white,
                            iconsTintColor = CircleTheme.colors.black,
                        ) {
                            // The header's back action closes the activity.
                            finish()
                        }
                    },
                    content = { contentPaddings ->
                        var screenKey by remember { mutableStateOf(true) }
                        var hasInternet by remember { mutableStateOf(true) }

                        val lifecycleOwner = LocalLifecycleOwner.current
                        DisposableEffect(lifecycleOwner) {
                            // On addObserver the lifecycle replays the events up to its current
                            // state, so ON_CREATE still arrives even though the activity already
                            // exists. Example: launched online, ON_CREATE fetches once, then
                            // ON_START sees wasOffline false and does not fetch again.
                            val observer = LifecycleEventObserver { _, event ->
                                when (event) {
                                    Lifecycle.Event.ON_CREATE -> {
                                        if (isConnectedToNetwork(context)) {
                                            viewModel.getProfile()
                                        }
                                    }
                                    // Runs on every return to the foreground and updates the
                                    // offline flag; it fetches the profile only when coming back
                                    // online.
                                    Lifecycle.Event.ON_START -> {
                                        // hasInternet starts true, so an offline launch is first
                                        // detected here, not in ON_CREATE.
                                        val wasOffline = !hasInternet
                                        hasInternet = isConnectedToNetwork(context)
                                        if (wasOffline && hasInternet) {
                                            viewModel.getProfile()
                                        }
                                    }
                                    else -> Unit
                                }
                            }
                            // The observer is tied to this effect; if lifecycleOwner changes, the
                            // old observer is removed and a new one is added.
                            lifecycleOwner.lifecycle.addObserver(observer)
                            onDispose {
                                // Without removal the observer would outlive the composition and
                                // keep calling the view model.
                                lifecycleOwner.lifecycle.removeObserver(observer)
                            }
                        }

                        // Toggling screenKey on retry rebuilds the content below from scratch
                        key(screenKey) {
                            // A single flag picks between the screen and the overlay, so any
                            // change to hasInternet swaps what is drawn.
                            if (hasInternet) {
                                EditProfileScreen(
                                    modifier = Modifier
                                        .background(CircleTheme.colors.white)
                                        .padding(contentPaddings)
                                        .padding(
                                            start = CircleTheme.spacings.space7x,
                                            end = CircleTheme.spacings.space7x,
                                        ),
                                    viewModel = viewModel,
                                )
                            } else {
                                NoInternetOverlay {
                                    // Retry rechecks the network itself instead of waiting for the
                                    // next ON_START.
                                    hasInternet = isConnectedToNetwork(context)
                                    if (hasInternet) {
                                        viewModel.getProfile()
                                    }
                                    // The key flips even when still offline, so the overlay is
                                    // rebuilt and anything it remembers is reset on each tap.
                                    screenKey = !screenKey
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}

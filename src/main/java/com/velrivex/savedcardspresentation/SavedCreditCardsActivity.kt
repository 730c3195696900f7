package com.velrivex.savedcardspresentation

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
import com.cylelio.cui.utils.rememberCurrentNetworkState
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class SavedCreditCardsActivity : LocaleAwareActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy so the factory is read only after injection in onCreate, and the same ViewModel
     * instance is reused afterwards.
     */
    val vm by lazy {
        ViewModelProvider(this, viewModelFactory)[SavedCardsVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<SavedCreditCardComponent>().inject(this)

        setContent {
            CircleTheme {
                val backgroundColor = CircleTheme.colors.white

                val systemUiController = rememberSystemUiController()
                val context = LocalContext.current
                // The status bar colour is reapplied whenever the theme background colour changes.
                DisposableEffect(backgroundColor) {
                    systemUiController.setStatusBarColor(
                        color = backgroundColor,
                        darkIcons = true,
                    )
                    // Nothing to undo; the colour stays until set again.
                    onDispose { }
                }

                Scaffold(scaffoldState = rememberScaffoldState(),
                    topBar = {
                        BasicHeader(
                            modifier = Modifier,
                            title = stringResource(id = R.string.managed_cards),
                            iconsTintColor = CircleTheme.colors.black,
                            backgroundColor = CircleTheme.colors.white,
                            backIcon = R.drawable.ic_new_back_icon,
                            style = CircleTheme.newTypography.headingSm
                        ) {
                            // Back closes this activity.
                            finish()
                        }
                    }) { contentPaddings ->
                    val keyry = remember { mutableStateOf(true) }
                    // Starts true, so the cards screen shows until the first ON_START check says
                    // otherwise.
                    val showRegistrationScreen = remember {
                        mutableStateOf(true)
                    }

                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Keyed on the lifecycle owner; a new owner gets a fresh observer, and the old
                    // one is removed on dispose so observers never pile up.
                    DisposableEffect(key1 = lifecycleOwner) {
                        val lifecycleEventObserver =
                            LifecycleEventObserver { _, event ->
                                if (event == Lifecycle.Event.ON_START) {
                                    // Re-checked on every ON_START, so coming back to the screen
                                    // swaps between the cards list and the offline overlay.
                                    showRegistrationScreen.value =
                                        rememberCurrentNetworkState(context)
                                }
                            }
                        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
                        onDispose {
                            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
                        }
                    }
                    // Toggling the key forces the content below to be recreated
                    key(keyry.value) {
                        if (showRegistrationScreen.value) {
                            SavedCreditCardsScreen(
                                modifier = Modifier
                                    .background(CircleTheme.colors.white)
                                    .padding(contentPaddings)
                                    .padding(
                                        start = CircleTheme.spacings.space7x,
                                        end = CircleTheme.spacings.space7x
                                    ), savedCardsVM = vm, onAddNewCardClick = {
                                    vm.addNewCard(this@SavedCreditCardsActivity)
                                }
                            )
                        } else {
                            // The key is flipped after every retry, so the content is rebuilt even
                            // when the flag keeps its value.
                            NoInternetOverlay(onRetry = {
                                showRegistrationScreen.value = rememberCurrentNetworkState(context)
                                if (showRegistrationScreen.value) {
                                    // Data is reloaded only when the retry finds the network
                                    // available.
                                    vm.getCustomer()
                                    vm.onActivityCreated()
                                }
                                keyry.value = !keyry.value
                            })
                        }
                    }

                }
            }
            vm.onActivityCreated()
        }
    }
}

/*
 * Runs a Compose screen for choosing a location, backed by a location view model and a places
 * search view model that both come from an injected factory. Typing in the header stores the query
 * in the location view model and starts a places search. While the query is non-empty, search
 * results appear below the location screen, and picking one sets the new location and clears the
 * query. Connectivity is checked on each lifecycle start and on retry, and when offline the
 * content is replaced by a no-internet overlay. Injection in onCreate must finish before either
 * lazy view model is first read.
 */
package com.cylelio.locationmappresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.actions.NavigationActions
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.scopes.ComponentCreator
import com.lorsanex.placescomponents.PlacesSearchScreen
import com.lorsanex.placescomponents.PlacesVM
import javax.inject.Inject

class LocationComposeActivity : LocaleAwareActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The lazy getter first runs inside the composition, so viewModelFactory must already be
     * injected by then. An activity-scoped ViewModelProvider returns the same instance on every
     * later access.
     */
    internal val locationVM: LocationComposeVM by lazy { ViewModelProvider(this, viewModelFactory).get(LocationComposeVM::class.java) }
    internal val placesVM: PlacesVM by lazy { ViewModelProvider(this, viewModelFactory).get(PlacesVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<LocationMapComponent>().inject(this)
        setContent {
            CircleTheme {
                val systemUiController = rememberSystemUiController()
                val color = CircleTheme.colors.white
                // The effect is keyed on the color, so the status bar is set again only if the
                // theme white changes. There is nothing to undo on dispose.
                DisposableEffect(
                    color
                ) {
                    // Status bar takes the theme's white with dark icons
                    systemUiController.setStatusBarColor(
                        color = color,
                        darkIcons = true
                    )
                    onDispose {}
                }
                val scaffoldState = rememberScaffoldState()
                // The header, the back handler and the search results all read this state, so each
                // recomposes when the query changes.
                val query = locationVM.searchQuery.collectAsState()
                val focus = remember { FocusRequester() }
                val softKeyboard = LocalSoftwareKeyboardController.current

                Scaffold(
                    scaffoldState = scaffoldState,
                    topBar = {
                        LocationScreenHeader(query = query.value,
                            focusRequester = focus,
                            onBackClick = {
                                if (query.value.isNotEmpty()) {
                                    // The first back press with text only clears the search. The
                                    // activity finishes only when the query is already empty.
                                    locationVM.updateQuery("")
                                } else {
                                    finish()
                                }
                            },
                            onQueryChanged = { q ->
                                locationVM.updateQuery(q)
                                placesVM.search(q)
                            }
                        )
                    }) { padding ->
                    val refreshScreen = remember { mutableStateOf(true) }
                    // This starts true, so the location content is shown until the first ON_START
                    // check finds no connection.
                    val hasInternet = remember { mutableStateOf(true) }
                    val lifecycleOwner = LocalLifecycleOwner.current
                    val context = LocalContext.current
                    DisposableEffect(lifecycleOwner) {
                        // Connectivity is read again on every ON_START, for example when returning
                        // to the app. The observer is removed in onDispose, so a replaced
                        // lifecycle owner stops calling it.
                        val observer = LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_START) {
                                hasInternet.value  = isConnectedToNetwork(context)
                            }
                        }
                        lifecycleOwner.lifecycle.addObserver(observer)
                        onDispose {
                            lifecycleOwner.lifecycle.removeObserver(observer)
                        }
                    }
                    // Flipping refreshScreen on retry changes this key, which throws away and
                    // rebuilds everything remembered inside the block.
                    key(refreshScreen.value) {
                        if (hasInternet.value) {
                            LocationScreen(Modifier.padding(padding),
                                vm = locationVM,
                                onDeliverLocationClick = {
                                    locationVM.updateCachedLocation()
                                    if (intent.getBooleanExtra("location_open_home", false)) {
                                        // The extra defaults to false. Only when the caller sets
                                        // it does confirming a location also open home before this
                                        // activity finishes.
                                        startActivity(NavigationActions.getStartIntentForHome(this@LocationComposeActivity))
                                    }
                                    finish()
                                })
                            // Results are composed only while there is a query. Selecting one
                            // empties the query, which removes them and hides the keyboard.
                            if (query.value.isNotEmpty()) {
                                PlacesSearchScreen(modifier = Modifier, vm = placesVM,
                                    onClick = {
                                        locationVM.updateNewLocation(it)
                                        locationVM.updateQuery("")
                                        softKeyboard?.hide()
                                    })
                            }
                        } else {
                            // On retry, connectivity is checked again and the API is
                            // re-initialised only when online. The refresh key is flipped in
                            // either case.
                            NoInternetOverlay(
                                onRetry = {
                                    hasInternet.value  = isConnectedToNetwork(context)
                                    if (hasInternet.value) {
                                        locationVM.initAPI()
                                    }
                                    refreshScreen.value = !refreshScreen.value
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, so settings are checked
        // again each time the user comes back.
        locationVM.checkSettings(this)
    }
}

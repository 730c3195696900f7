/*
 * Hosts a Compose map screen for choosing an address location, backed by two view models built
 * from an injected factory: MapVM holds the view state and search query, and PlacesVM runs place
 * searches. onCreate injects dependencies, then composes a header, map, snackbar and a search
 * overlay that appears while the query is non-empty. Changes to the view state's
 * undeliverableStores either open a bottom sheet listing them or move on to the add-address
 * screen. The bottom sheet calls delete back on this activity, which forwards the ids to MapVM.
 */
package com.cylelio.map

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.ViewModelProvider
import com.velrivex.underliverablecomponents.UndeliverableStoreOrdersBottomSheet
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.models.followstores.StoreModel
import com.cylelio.scopes.ComponentCreator
import com.lorsanex.placescomponents.PlacesSearchScreen
import com.lorsanex.placescomponents.PlacesVM
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import javax.inject.Inject

class MapActivity : LocaleAwareActivity(), UndeliverableStoreOrdersBottomSheet.UndeliverableStoresActions {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Both view models are created lazily from viewModelFactory, so neither may be touched before
     * the inject call in onCreate; reading the lateinit factory earlier throws
     * UninitializedPropertyAccessException.
     */
    internal val locationVM: MapVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(MapVM::class.java)
    }
    internal val placesVM: PlacesVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(PlacesVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<MapComponent>().inject(this)

        setContent {
            CircleTheme {
                val statusBarColor = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()

                // Keyed on the colour, so the status bar is set again only when the theme's white
                // changes; there is nothing to undo on dispose.
                DisposableEffect(statusBarColor) {
                    systemUiController.setStatusBarColor(
                        color = statusBarColor,
                        darkIcons = true
                    )
                    onDispose {}
                }
                val scaffoldState = rememberScaffoldState()
                val viewState by locationVM.viewState.collectAsState()
                val snackbarHostState = remember { SnackbarHostState() }
                val searchQuery by locationVM.searchQuery.collectAsState()
                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                // Three cases follow from undeliverableStores: null does nothing, a non-empty list
                // shows the bottom sheet, and an empty list continues to the add-address flow.
                LaunchedEffect(key1 = viewState.undeliverableStores) {
                    viewState.undeliverableStores?.let {
                        if (!it.isNullOrEmpty()) {
                            UndeliverableStoreOrdersBottomSheet.newInstance(
                                viewState.undeliverableStores as ArrayList<StoreModel>
                            ).show(
                                supportFragmentManager,
                                "UndeliverableStoreOrdersBottomSheet"
                            )
                            // Resetting after showing the sheet means the same list does not
                            // reopen the sheet on a later recomposition.
                            locationVM.resetUndeliverableStores()
                        } else {
                            locationVM.updateOrCreateAddress()
                            val addressToEdit =
                                locationVM.viewState.value.addressToEdit
                            // Reads the checkout flag from the intent that started this activity
                            // and defaults to false when the extra is absent, then passes it on as
                            // forCheckout.
                            val isFromCheckout =
                                intent.getBooleanExtra(
                                    "open_address_from_checkout",
                                    false
                                )
                            startActivity(
                                NavigationActions.getStartIntentForAddAddressesActivity(
                                    this@MapActivity,
                                    addressToEdit,
                                    forCheckout = isFromCheckout,
                                    validateAddress = false
                                )
                            )
                            // Leaves the map screen once the add-address activity has been
                            // started.
                            onBackPressed()
                        }
                    }

                }

                androidx.compose.material.Scaffold(
                    scaffoldState = scaffoldState,
                    topBar = {
                        LocationScreenHeader(
                            query = searchQuery,
                            focusRequester = focusRequester,
                            onBackClick = {
                                if (searchQuery.isNotEmpty())
                                    locationVM.updateQuery("")
                                else finish()
                            },
                            onQueryChanged = { query ->
                                locationVM.updateQuery(query)
                                placesVM.search(query)
                            },
                        )
                    }, content = {
                        EditAddressLocationMapScreen(
                            Modifier.padding(it),
                            locationVM,
                            viewState
                        ) {
                            // Called from the map screen's confirm action; the outcome reaches
                            // this activity only through viewState.
                            locationVM.validateLocation()
                        }

                        Box(modifier = Modifier.fillMaxSize()) {
                            // Placed in a full-size Box and aligned to the bottom centre so the
                            // snackbar sits above the map; a tap dismisses whatever snackbar is
                            // showing.
                            CircleSnackBar(
                                snackbarHostState,
                                modifier = Modifier.align(Alignment.BottomCenter),
                                backgroundColor = CircleTheme.colors.secondaryRed,
                                {
                                    snackbarHostState.currentSnackbarData?.dismiss()
                                }
                            )
                        }
                        if (searchQuery.isNotEmpty())
                            PlacesSearchScreen(
                                modifier = Modifier,
                                vm = placesVM,
                                onClick = {
                                    locationVM.updateNewLocation(newPosition = it)
                                    locationVM.updateQuery("")
                                    keyboardController?.hide()
                                },
                            )
                    }
                )

            }
            // Hands MapVM the address passed in the intent, which is null when the caller sent
            // none.
            locationVM.updateAddress(intent.getParcelableExtra("address_model"))

        }
    }

    override fun onResume() {
        super.onResume()
        // Gives the view model the application context rather than the activity, so it does not
        // hold on to this activity.
        locationVM.onViewResumed(applicationContext)
    }

    /**
     * Called by the undeliverable-stores bottom sheet with the ids to remove, and forwarded
     * unchanged to MapVM.
     */
    override fun delete(ids: List<Int>) {
        locationVM.deleteStores(ids)
    }

}

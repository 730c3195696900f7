package com.cylelio.mainpresentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.db.location.LocationCache
import com.cylelio.db.location.toCached
import com.cylelio.deeplinkservices.DeepLinkIntents
import com.cylelio.deliveryaddressessheet.ChangeLocationBottomSheet
import com.cylelio.deliveryaddressessheet.ChangeLocationBottomSheetUI
import com.cylelio.deliveryaddressessheet.DeliveryAddressSheetVM
import com.cylelio.deliveryaddressessheet.DeliveryAddressesBottomSheet
import com.cylelio.mainpresentation.di.MainComponent
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.myaccountpresentation.navigateToProfile
import com.cylelio.myaccountpresentation.profile
import com.cylelio.orderhistorypresentation.orderHistory
import com.cylelio.scopes.ComponentCreator
import com.cylelio.searchpresentation.searchscreen.navigation.navigateSingleStoreLandingSearch
import com.cylelio.searchpresentation.searchscreen.navigation.singleStoreLandingSearch
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.velrivex.homelanding.home
import com.velrivex.homelanding.navigateToHome
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainActivity : LocaleAwareActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy so the factory is not touched before injection in onCreate.
     */
    private val mainVM: MainVM by lazy { ViewModelProvider(this, viewModelFactory).get(MainVM::class.java) }

    private val deliveryAddressSheetVM: DeliveryAddressSheetVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(DeliveryAddressSheetVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((application as ComponentCreator).createComponent() as MainComponent).inject(this)
        enableEdgeToEdge()
        setContent {
            CircleTheme {

                val statusBarColor = CircleTheme.colors.white

                val uiController = rememberSystemUiController()

                // Keyed on the color so the status bar is updated again if the theme color
                // changes; nothing needs undoing on dispose.
                DisposableEffect(statusBarColor) {
                    uiController.setStatusBarColor(color = statusBarColor, darkIcons = true)
                    onDispose { }
                }

                val context = LocalContext.current
                val navControllerToolbar = rememberNavController()

                val modalBottomSheetState =
                    rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
                val bottomSheetState =
                    rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
                val coroutineScope = rememberCoroutineScope()

                val viewState = mainVM.viewState.collectAsState()
                // Unlike the other two sheets, this one keeps the default half-expanded state.
                val noNetworkBottomSheet =
                    rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
                // Keyed on the flag, so this reruns on each change. Resetting the flag restarts
                // this effect and cancels its coroutine, so the sheet is shown from the
                // composition's scope to keep the show animation from being cancelled.
                LaunchedEffect(viewState.value.showAddressIsExpired){
                    if (viewState.value.showAddressIsExpired){
                        coroutineScope.launch{
                            modalBottomSheetState.show()
                        }
                        mainVM.resetExpiredLocation()
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Scaffold(
                        scaffoldState = rememberScaffoldState(),
                        content = {
                            MainNavHost(
                                modifier = Modifier.padding(it),
                                navControllerToolbar,
                                eta = viewState.value.eta,

                            )
                        }
                    )
                    ChangeLocationBottomSheet(modalBottomSheetState){
                            // Prefers the saved address details, then the Google address, and
                            // falls back to an empty string when neither is present.
                            val newAddress = viewState.value.newAddress?.savedAddress?.details?:viewState.value.newAddress?.googleAddress?:""
                        ChangeLocationBottomSheetUI(
                            onChange ={
                                coroutineScope.launch {
                                    // hide() suspends until its animation ends, so the address
                                    // list only opens once this sheet is gone.
                                    modalBottomSheetState.hide()
                                    bottomSheetState.show()
                                }

                            },
                            address = newAddress,
                            onDismissed = {
                                mainVM.changeCachedLocation()
                                coroutineScope.launch {
                                    modalBottomSheetState.hide()
                                }
                            },
                        )
                    }
                    // A non-null id selects a saved address; otherwise googleAddress must be
                    // non-null or the handler throws.
                    DeliveryAddressesBottomSheet(
                        modifier = Modifier,
                        bottomSheetState= bottomSheetState,
                        vm = deliveryAddressSheetVM,
                        onLocationSelected = { lat, long, id, googleAddress, tag ->
                            tag?.let(deliveryAddressSheetVM::makeAddressDefault)
                            val address = if (id != null)
                                LocationRetrieveSuccess(lat, long, id)
                                    .toCached()
                            else
                                googleAddress!!.toCached()
                            LocationCache.updateAddress(address)
                            coroutineScope.launch {
                                bottomSheetState.hide()
                            }
                        },
                        openMap = {
                            context.startActivity(NavigationActions.getStartIntentForLocationMap(context))
                                                   coroutineScope.launch {
                                                       bottomSheetState.hide()
                                                   }},
                        onCloseClick = {
                            coroutineScope.launch {
                                bottomSheetState.hide()
                            }
                        },
                        showNetworkError = {
                            coroutineScope.launch {
                                bottomSheetState.hide()

                            }
                            coroutineScope.launch {
                                noNetworkBottomSheet.show()
                            }
                        },
                    )
                    // Box draws later children on top, so the no-internet sheet sits above the
                    // scaffold and the other sheets.
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ){
                        BsNoInternet(bottomSheetState = noNetworkBottomSheet,  onClick = {
                            coroutineScope.launch {
                                noNetworkBottomSheet.hide()
                            }
                        })
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        mainVM.onViewResumed()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, not only on first creation.
        checkBranchDeeplink()
    }

    private fun checkBranchDeeplink() {

        DeepLinkIntents.handleDeeplink(this@MainActivity)
    }
}

@Composable
private fun MainNavHost(modifier: Modifier, navController: NavHostController, eta: Int) {
    // The start route must match a destination registered in this graph, or NavHost throws when
    // building it.
    NavHost(navController = navController, startDestination = "homeLanding", modifier = modifier) {
        home(
            eta,
            { navController.navigateToProfile() },
            { navController.navigateSingleStoreLandingSearch() }
        )
        // Leaving search and profile both go to home.
        singleStoreLandingSearch { navController.navigateToHome() }
        orderHistory()
        profile { navController.navigateToHome() }
    }
}

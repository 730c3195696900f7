/*
 * Runs the delivery-address screen in Compose, backed by an AddressesVM built from an injected
 * ViewModelFactory. onCreate injects first, passes the screen mode from the launching intent to
 * the view model, builds the UI, then starts two lifecycle-bound collectors. The view model's
 * viewState drives error alerts and a bottom sheet of undeliverable stores, and its isSafe flow
 * closes the activity. Clicks from the address screen and the bottom sheet come back through the
 * implemented callback interfaces. They go to the view model, the location cache or other
 * activities, depending on the mode.
 */
package com.cylelio.addresses

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cylelio.actions.ADDRESSES_MODE_PROFILE
import com.cylelio.cui.utils.ALERTER_ANIMATION_PERIOD
import com.velrivex.underliverablecomponents.UndeliverableStoreOrdersBottomSheet
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.tapadoo.alerter.Alerter
import com.cylelio.actions.ActionsIntentConstants
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.isNoInternetError
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.NoInternetOverlay
import com.cylelio.db.location.LocationCache
import com.cylelio.db.location.toCached
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AddressesActivity : LocaleAwareActivity(),
    AddressesActions,
    UndeliverableStoreOrdersBottomSheet.UndeliverableStoresActions {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy so the provider is first asked only after injection has set viewModelFactory; reading
     * it before inject would throw because the lateinit field is still unset.
     */
    private val addressesVM by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[AddressesVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ComponentCreator).createComponent<AddressesComponent>()
            .inject(this)
        // Runs once per creation, before the content is built and before the collectors start.
        addressesVM.setMode(getScreenMode(intent))
        setContent {
            CircleTheme {
                val backgroundColor = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()
                // Reapplies the status bar colour whenever the theme's white changes; nothing
                // needs undoing, so onDispose is empty.
                DisposableEffect(backgroundColor, effect = {
                    systemUiController.setStatusBarColor(backgroundColor, true)
                    onDispose {}
                })
                Scaffold(scaffoldState = rememberScaffoldState(),
                    topBar = {
                        BasicHeader(Modifier,
                            title = stringResource(id = com.cylelio.cui.R.string.delivery_addresses),
                            onBack = {
                                finish()
                            })
                    }
                ) {
                    val context = LocalContext.current
                    // The value itself means nothing; only its flips matter, because the key block
                    // below discards and rebuilds its content on each change.
                    var reload by remember {
                        mutableStateOf(true)
                    }
                    // Starts as true so the list is shown until the first ON_START check says
                    // otherwise.
                    var isInternetConnected by remember {
                        mutableStateOf(true)
                    }
                    val lifecycleOwner = LocalLifecycleOwner.current
                    // Adding the observer while the activity is already started replays ON_START,
                    // so connectivity is checked at once and again on every later start; the
                    // observer is removed when this effect leaves composition.
                    DisposableEffect(lifecycleOwner) {
                        val observer = LifecycleEventObserver { _, event ->
                            if (event == Lifecycle.Event.ON_START) {
                                isInternetConnected = isConnectedToNetwork(context)
                            }
                        }

                        lifecycleOwner.lifecycle.addObserver(observer)

                        onDispose {
                            lifecycleOwner.lifecycle.removeObserver(observer)
                        }
                    }

                    // Toggling reload rebuilds the content after a retry
                    key(reload) {
                        if (isInternetConnected) {
                            AddressesScreen(
                                Modifier
                                    .background(CircleTheme.colors.greyBackground)
                                    .padding(it),
                                addressesVM,
                                this,
                                {
                                    // Opens verification from the ALL_LANDING entry point.
                                    startActivity(
                                        NavigationActions.getStartIntentForVerification(
                                            this,
                                            ActionsIntentConstants.VerificationEntryPoint.ALL_LANDING
                                        )
                                    )
                                },
                                {
                                    // Opens the map with no preset location; here validate_address
                                    // defaults to false, while editAddressClick defaults the same
                                    // extra to true.
                                    startActivity(
                                        NavigationActions.getStartIntentForMap(
                                            this,
                                            null,
                                            validateAddress = intent.getBooleanExtra("validate_address", false)
                                        )
                                    )
                                },
                                getScreenMode(intent)
                            )
                        } else {
                            // Retry rechecks connectivity and refreshes data only when back
                            // online, but reload flips either way, so the keyed block is rebuilt
                            // even if still offline.
                            NoInternetOverlay {
                                isInternetConnected =
                                    isConnectedToNetwork(context = context)
                                if (isInternetConnected)
                                    addressesVM.refreshData()
                                reload = !reload
                            }
                        }
                    }
                }
            }
        }
        setObservers()
    }

    private fun setObservers() {
        // Collection runs only while STARTED and restarts on return; collectLatest cancels
        // handling of an older state when a newer one arrives.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                addressesVM.viewState.collectLatest {
                    // Blank messages and no-internet errors raise no alert. A message takes
                    // precedence, so undeliverable stores in the same state wait for a later
                    // emission. Marking it read stops the same alert from repeating.
                    if (!it.message.isBlank() && !it.message.isNoInternetError()) {
                        showErrorMessage(it.message)
                        addressesVM.markMessageAsRead()
                    } else if (it.undeliverableStores == null) {
                        return@collectLatest
                    } else {
                        it.undeliverableStores?.let { storeModel ->
                            if (storeModel.isNotEmpty()) {
                                // Resetting right after showing means each non-empty list opens
                                // the sheet once; an empty list is left untouched and shows
                                // nothing.
                                UndeliverableStoreOrdersBottomSheet
                                    .newInstance(storeModel as ArrayList<StoreModel>)
                                    .show(supportFragmentManager, "UndeliverableStoreOrdersBottomSheet")
                                addressesVM.resetUndeliverableStores()
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true emission closes the screen; false is ignored.
                addressesVM.isSafe.collect {
                    if (it)
                        finish()
                }
            }
        }
    }

    /**
     * When the launching intent lacks validate_address, the edit screen gets true.
     */
    override fun editAddressClick(addressModel: AddressModel) {
        startActivity(
            NavigationActions.getStartIntentForAddAddressesActivity(
                this, addressModel, false,
                validateAddress = intent.getBooleanExtra("validate_address", true)
            )
        )
    }

    override fun deleteAddressClicked(addressModel: AddressModel) {
        // Addresses without an id are silently ignored; the same holds for making one default.
        addressModel.id?.let { deleteAddress(it) }
    }

    override fun defaultAddress(addressModel: AddressModel) {
        addressModel.id?.let { makeAddressDefault(it) }
    }

    override fun deliverToAddress(address: AddressModel) {
        // Trace: in profile mode the address always goes to the location cache and the screen
        // closes, whatever canDeliverTo says. In other modes, canDeliverTo false triggers cart
        // validation, while true or null goes straight to checkout.
        if (address.canDeliverTo == false && getScreenMode(intent) != ADDRESSES_MODE_PROFILE) {
            validateCartWithAddress(address)
        } else if (getScreenMode(intent) == ADDRESSES_MODE_PROFILE) {
            changeLocationAndBack(address)
        } else {
            goToCheckout(address)
        }
    }

    private fun changeLocation(address: AddressModel) {
        // Stores the chosen address as the cached current location.
        LocationCache.updateAddress(address.toCached())
    }

    private fun changeLocationAndBack(address: AddressModel) {
        changeLocation(address)
        onBackPressed()
    }

    private fun validateCartWithAddress(address: AddressModel) {
        // Missing coordinates become 0.0, so an address without gpsInfo is validated at 0.0, 0.0.
        addressesVM.validateLocation(
            address.gpsInfo?.latitude?.toDouble() ?: 0.0,
            address.gpsInfo?.longitude?.toDouble() ?: 0.0
        )
    }

    private fun goToCheckout(address: AddressModel) {
        startActivity(NavigationActions.getStartIntentForCheckout(this, address))
        // Finishing keeps this screen off the back stack beneath checkout.
        finish()
    }

    /**
     * With no addresses_mode extra the screen behaves as the profile variant.
     */
    private fun getScreenMode(intent: Intent) = intent.getIntExtra("addresses_mode", ADDRESSES_MODE_PROFILE)

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including the first after onCreate and returns from the edit,
        // map or verification screens.
        addressesVM.refreshData()
    }

    private fun deleteAddress(addressId: String) {
        addressesVM.deleteAddress(addressId)
    }

    private fun makeAddressDefault(addressId: String) {
        addressesVM.defaultAddress(addressId)
    }

    private fun showErrorMessage(errorMessage: String) {
        // The alert shows for ALERTER_ANIMATION_PERIOD and can be swiped away early.
        Alerter.create(this)
            .setTitle(getString(com.cylelio.cui.R.string.error))
            .setText(errorMessage)
            .setBackgroundColorRes(com.cylelio.cui.R.color.colorAddToCart)
            .enableSwipeToDismiss()
            .setDuration(ALERTER_ANIMATION_PERIOD)
            .show()
    }

    /**
     * Bottom sheet callback; the ids it passes go unchanged to deleteStores.
     */
    override fun delete(ids: List<Int>) {
        addressesVM.deleteStores(ids)
    }
}

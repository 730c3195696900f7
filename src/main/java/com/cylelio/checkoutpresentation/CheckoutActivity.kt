/*
 * Runs the checkout screen. On creation it injects dependencies from the application's component,
 * passes the delivery address from the launching intent to the checkout view model, and builds a
 * Compose UI from the checkout and coupon view states. One-shot flags in the checkout state, for
 * paying through the card manager and for showing verification, are handled in LaunchedEffects and
 * then reset through the view model. A verification bottom sheet opens on demand, and a global
 * verification-success message appears as a snackbar and is then cleared. A new intent sends its
 * address to the view model again.
 */
package com.cylelio.checkoutpresentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import com.cylelio.actions.ADDRESSES_MODE_CHECKOUT
import com.velrivex.verificationpresentation.mobilecollectionloggedin.navigateToMobileCollectionLoggedIn
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.ActionsIntentConstants
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.checkoutpresentation.di.CheckoutComponent
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.couponpresentation.CouponViewModel
import com.cylelio.creditcards.domain.CreditCardManager
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.cui_compose.CircleConfirmationMessageSnackBar
import com.cylelio.models.addresses.AddressModel
import com.cylelio.scopes.ComponentCreator
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.systemevents.SystemMessage
import com.cylelio.cui.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class CheckoutActivity : LocaleAwareActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so the factory is only read on first access. That access must come after inject() in
     * onCreate, or the lateinit factory throws.
     */
    private val checkoutVM: CheckoutViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CheckoutViewModel::class.java]
    }

    /**
     * Built by the same factory and scoped to this activity, like the checkout view model.
     */
    private val couponVM: CouponViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CouponViewModel::class.java]
    }

    /**
     * Used only by the payment effect, and only when the view state asks to pay with a non-blank
     * customer id.
     */
    @Inject
    lateinit var tapPayment: CreditCardManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before updateDeliveryAddress, because that call reaches checkoutVM
        // and so the injected factory.
        super.onCreate(savedInstanceState)
        (application as ComponentCreator)
            .createComponent<CheckoutComponent>()
            .inject(this)
        updateDeliveryAddress(intent)
        setContent {
            CircleTheme {
                val statusColor = CircleTheme.colors.white
                val systemUiController = rememberSystemUiController()
                // Keyed on the colour, so the status bar is set again only if the theme's white
                // changes. There is nothing to restore on dispose.
                DisposableEffect(statusColor) {
                    systemUiController.setStatusBarColor(
                        color = statusColor,
                        darkIcons = true
                    )
                    onDispose {}
                }
                val scaffoldState = rememberScaffoldState()
                val scope = rememberCoroutineScope()
                val navController = rememberNavController()
                // With half-expansion skipped, the sheet moves only between Hidden and Expanded.
                // The Hidden check below therefore means fully closed.
                val verificationModalState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true
                )
                val snackbarErrorState = remember { SnackbarHostState() }
                val context = LocalContext.current
                // Each emission from the view model recomposes this content. Effects keyed on
                // fields of this state restart when those fields change.
                val checkoutViewState by checkoutVM.viewState.collectAsState()

                val couponViewState by couponVM.viewState.collectAsState()

                // Starts as null, so the snackbar effect does nothing until a message is emitted.
                val verificationSuccessMessage: SystemMessage? by SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.collectAsState(null)

                // snapshotFlow emits the current value first (Hidden at launch) and then every
                // change. The customer check reads checkoutViewState through its State delegate,
                // so it sees the latest state at each emission, not the state from when the effect
                // started.
                LaunchedEffect(Unit) {
                    snapshotFlow { verificationModalState.currentValue }
                        .collect {
                            if (it == ModalBottomSheetValue.Hidden) {
                                if (
                                    checkoutViewState.customer?.needsVerification == true
                                ) {
                                    navigateToMobileCollectionLoggedIn(navController)
                                }
                            }
                        }
                }

                // Keyed on Unit, so coupons load once each time this composition is created.
                LaunchedEffect(Unit) {
                    couponVM.getAllCoupons()
                }
                // Calling pay if required in one time event here and resetting the state after.
                LaunchedEffect(checkoutViewState.payUsingTapPayment) {
                    if (
                        checkoutViewState.payUsingTapPayment &&
                        checkoutViewState.tapCustomerId.isNotBlank()
                    ) {
                        // apply makes customer and tapCustomerId refer to this snapshot of the
                        // state.
                        checkoutViewState.apply {
                            tapPayment.pay(
                                this@CheckoutActivity,
                                checkoutVM.tapSessionDelegate,
                                customer!!,
                                tapCustomerId
                            )
                            // Resetting sets the flag back to false, which restarts this effect.
                            // On that rerun the condition fails, so pay is not called twice for
                            // one request.
                            checkoutVM.resetPayUsingTap()
                        }
                    }
                }
                // show() suspends until the sheet is displayed, so the flag is reset only
                // afterwards. The false value that follows restarts the effect with no action.
                LaunchedEffect(checkoutViewState.needsVerification) {
                    if (checkoutViewState.needsVerification) {
                        verificationModalState.show()
                        checkoutVM.resetNeedsVerification()
                    }
                }
                // Callbacks that open address screens start the target activity and then finish
                // this one, so checkout closes instead of staying beneath it.
                Scaffold(
                    scaffoldState = scaffoldState,
                    topBar = {
                        BasicHeader(
                            modifier = Modifier,
                            title = stringResource(id = R.string.checkout_title),
                            backgroundColor = CircleTheme.colors.white,
                            backIcon = R.drawable.ic_new_back_icon,
                            iconsTintColor = CircleTheme.colors.black,
                            onBack = {
                                this.finish()
                            }
                        )
                    }
                ) { paddingValues ->
                    CheckoutScreen(
                        Modifier.padding(paddingValues),
                        vm = checkoutVM,
                        couponVM = couponVM,
                        couponState = couponViewState,
                        state = checkoutViewState,
                        onChangeAddress = {
                            startActivity(
                                NavigationActions.getStartIntentForAddressesActivity(
                                    this,
                                    ADDRESSES_MODE_CHECKOUT,
                                    false
                                )
                            )
                            finish()
                        },
                        onEditAddress = {
                            startActivity(
                                NavigationActions.getStartIntentForAddAddressesActivity(
                                    this,
                                    address = getDeliveryAddress(intent),
                                    forCheckout = true,
                                    false
                                )
                            )
                            finish()
                        },
                        couponList = couponViewState.vouchers
                    )
                    // Placed in the same content slot as the checkout screen. Its open or hidden
                    // state comes from verificationModalState, which the effects above drive.
                    CheckoutVerificationFlow(
                        modifier = Modifier,
                        bottomSheetState = verificationModalState,
                        navController = navController,
                        entryPoint = ActionsIntentConstants.VerificationEntryPoint.VERIFY_MOBILE_CHECKOUT,
                        content = {},
                        onClose = {
                            scope.launch {
                                // hide() is a suspend call, so it runs in a coroutine. refresh()
                                // below is called without waiting for the sheet to finish hiding.
                                verificationModalState.hide()
                            }
                            checkoutVM.refresh()
                        }
                    )
                }
                // Keyed on the message itself, so each new non-null value restarts this effect.
                LaunchedEffect(key1 = verificationSuccessMessage) {
                    if (verificationSuccessMessage != null) {
                        // showSnackbar suspends until the snackbar is dismissed. Launching it
                        // separately lets the reset below happen at once instead of after
                        // dismissal.
                        scope.launch {
                            snackbarErrorState.showSnackbar(
                                context.getString(
                                    verificationSuccessMessage!!.message
                                )
                            )
                        }
                        scope.launch {
                            // Putting null back into the global flow clears the message, so the
                            // same message can be emitted and shown again later.
                            SystemGlobalEvents.VERIFICATION_SUCCESS_MESSAGE.tryEmit(null)
                        }
                    }
                }
                // A full-size overlay lets the snackbar sit at the bottom centre above the
                // Scaffold content.
                Box(
                    Modifier
                        .fillMaxSize()
                ) {
                    CircleConfirmationMessageSnackBar(
                        hostState = snackbarErrorState,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        icon = R.drawable.checkmark)
                }
            }
        }
    }

    /**
     * Called from onCreate and onNewIntent, so the view model is initialised once per received
     * intent.
     */
    private fun updateDeliveryAddress(intent: Intent) {
        val address = getDeliveryAddress(intent)
        checkoutVM.init(address)
    }

    private fun getDeliveryAddress(intent: Intent): AddressModel {
        // If the "address_model" extra is missing, a default AddressModel is used, so init() and
        // the edit-address screen never receive null.
        return intent.getParcelableExtra("address_model")
            ?: AddressModel()
    }

    /**
     * Runs when an already existing instance receives a new intent. Only the view model is
     * re-initialised; the composed UI stays in place and picks up the result through the view
     * state.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        updateDeliveryAddress(intent)
    }
}

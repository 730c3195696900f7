/*
 * Shows the address details screen in Compose and acts on its result. onCreate injects the view
 * model factory through the activity component, and the lazily created AddAddressVM then supplies
 * a view state that the UI collects. The launching intent's address and checkout flag go to the
 * view model through updateDataModels, and again when a new intent arrives. Two keyed effects
 * watch the state: when openCheckout is set, the screen starts checkout with the edited address
 * and closes; when success is set, it just closes. The map action opens a map screen with the
 * current address and the checkout and validation flags.
 */
package com.cylelio.addaddresspresentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.actions.NavigationActions
import com.cylelio.baseactivitypresentation.LocaleAwareActivity
import com.cylelio.common.ViewModelFactory
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BasicHeader
import com.cylelio.models.addresses.AddressModel
import com.cylelio.scopes.ComponentCreator
import javax.inject.Inject

class AddAddressActivity : LocaleAwareActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is created on first access, so nothing may read vm before onCreate has run
     * inject, or viewModelFactory is still uninitialized.
     */
    internal val vm: AddAddressVM by lazy {
        ViewModelProvider(this, viewModelFactory).get(AddAddressVM::class.java)
    }

    private val address: AddressModel?
        get() = intent.getParcelableExtra("address_model")

    private val forCheckout: Boolean
        get() = intent.getBooleanExtra("open_address_from_checkout", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as ComponentCreator)
            .createComponent<AddAddressComponent>()
            .inject(this)

        // Injection must come before this, since the content reads vm, whose lazy creation needs
        // viewModelFactory.
        setContent {
            CircleTheme {
                // colors
                val statusBarColor = CircleTheme.colors.white
                val uiController = rememberSystemUiController()
                // This effect is keyed on the color, so the status bar is set again only when the
                // theme color changes; onDispose restores nothing.
                DisposableEffect(statusBarColor) {
                    uiController.setStatusBarColor(color = statusBarColor, darkIcons = true)
                    onDispose {}
                }

                // screen
                val scaffoldState = rememberScaffoldState()

                val viewState = vm.viewState.collectAsState()

                // The effect restarts each time openCheckout changes and acts only when it is
                // true: it calls resetOpenCheckout, starts checkout with the addressToEdit read at
                // that moment, and then finishes this screen.
                LaunchedEffect(viewState.value.openCheckout) {
                    if (viewState.value.openCheckout) {
                        vm.resetOpenCheckout()
                        processToCheckout(viewState.value.addressToEdit)
                        finish()
                    }
                }

                // The screen finishes once success becomes true; a false value does nothing.
                LaunchedEffect(viewState.value.success) {
                    if (viewState.value.success) {
                        finish()
                    }
                }

                // The map action reads addressToEdit and the validate_address and checkout extras
                // at click time, so it uses the latest state and intent; both flags default to
                // false.
                Scaffold(
                    scaffoldState = scaffoldState,
                    topBar = { BasicHeader(Modifier, title = stringResource(id = R.string.address_details)) { finish() } },
                    content = { paddingValues ->
                        AddressDetailsScreen(
                            modifier = Modifier.padding(paddingValues = paddingValues),
                            vm = vm,
                            adjustMap = {
                                val addressModel = vm.viewState.value.addressToEdit
                                val allowValidation =
                                    intent.getBooleanExtra("validate_address", false)
                                val openFromCheckout =
                                    intent.getBooleanExtra("open_address_from_checkout", false)

                                startActivity(
                                    NavigationActions.getStartIntentForMap(
                                        this,
                                        addressModel,
                                        openFromCheckout,
                                        allowValidation
                                    )
                                )
                            }
                        )
                    }
                )
            }

            // This runs inside the setContent lambda and passes the intent's address, which is
            // null when absent, and the checkout flag to the view model.
            vm.updateDataModels(address, forCheckout)
        }
    }

    /**
     * This only starts checkout; closing this screen is left to the caller, as the openCheckout
     * effect does.
     */
    internal fun processToCheckout(checkoutAddress: AddressModel?) {
        startActivity(
            NavigationActions.getStartIntentForCheckout(this, checkoutAddress)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's intent so the address and forCheckout getters, and the extras
        // read in adjustMap, use the new values.
        setIntent(intent)

        if (intent != null) {
            // A new intent may omit address_model; the model is then passed on as null.
            vm.updateDataModels(
                addressModel = intent.getParcelableExtra<AddressModel>("address_model"),
                forCheckout = intent.getBooleanExtra("open_address_from_checkout", false)
            )
        }
    }
}

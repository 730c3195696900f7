/*
 * Registers the home landing destination in a Compose navigation graph and provides a helper that
 * navigates back to it. The destination gets a dependency component from the application, uses
 * that component's factory to create three view models scoped to the hosting activity, and renders
 * HomeScreen. A boolean in composition state serves as a key. The screen's refresh callback flips
 * it, which makes Compose discard and rebuild the keyed content, reading the currency setting
 * again and requesting sections again.
 */
package com.velrivex.homelanding

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cylelio.deliveryaddressessheet.DeliveryAddressSheetVM
import com.cylelio.models.CircleConstants
import com.cylelio.scopes.ComponentCreator
import com.cylelio.sectionspresentationcompose.SectionsComposeVM
import com.cylelio.sectionspresentationcompose.di.SectionsComposeComponent

const val HOME_LANDING = "homeLanding"

fun NavController.navigateToHome() {
    // Popping up to and including any existing home entry means the navigation leaves a single
    // home entry at the top of the back stack instead of stacking duplicates.
    navigate(HOME_LANDING) {
        popUpTo(HOME_LANDING) {
            inclusive = true
        }
    }
}

fun NavGraphBuilder.home(
    eta: Int,
    openAccount: () -> Unit,
    openSearch: () -> Unit
) {
    composable(HOME_LANDING) {
        val context = LocalContext.current
        // Remembered, so the component is created once while this destination stays in
        // composition; require throws IllegalArgumentException when the context is not an
        // Activity.
        val component = remember {
            require(context is Activity)
            (context.application as ComponentCreator).let {
                it.createComponent() as SectionsComposeComponent
            }
        }
        // All three view models use the activity as their store owner, so they outlive this
        // destination and are shared with anything else that asks the same activity for them.
        val activity = context as AppCompatActivity
        val sectionsVM =
            viewModel<SectionsComposeVM>(
                viewModelStoreOwner = activity,
                factory = component.viewModelFactory()
            )
        val deliveryAddressSheetVM =
            viewModel<DeliveryAddressSheetVM>(
                viewModelStoreOwner = activity,
                factory = component.viewModelFactory()
            )
        val vm = viewModel<HomeScreenViewModel>(
            viewModelStoreOwner = activity,
            factory = component.viewModelFactory()
        )
        val shouldRefreshComposable = remember { mutableStateOf(true) }
        // Changing the key value makes Compose drop everything remembered inside this block and
        // compose it from scratch.
        key(shouldRefreshComposable.value) {
            val currentCurrency = component.appSettingStorage().currentCurrency
            HomeScreen(
                previewData = null,
                sectionsVM = sectionsVM,
                deliveryAddressSheetVM = deliveryAddressSheetVM,
                vm = vm,
                currentCurrency = currentCurrency,
                previousStateETAInMinute = eta,
                setShouldRefreshComposable = {
                    shouldRefreshComposable.value = shouldRefreshComposable.value.not()
                },
                onAccountClick = openAccount,
                onSearchClick = openSearch
            )
            // This call sits in the composable body, so it runs each time this block is composed,
            // including after every key flip.
            sectionsVM.getSections(CircleConstants.TargetPageType.VERTICAL_LANDING_PAGE)
        }
    }
}

/*
 * Registers two navigation destinations, the verify screen and the edit screen, plus helpers that
 * navigate to them by fixed route strings. Each destination pads its modifier for the status bar,
 * the keyboard and the navigation bar. It then hands its screen a view model from the shared
 * helper and passes the caller's callbacks through unchanged. The helper asks for that view model
 * with the hosting activity as its store owner, so both destinations get the same instance while
 * the activity lives. It also sets a white status bar with dark icons.
 */
package com.velrivex.verificationpresentation.mobilecollectionloggedin

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.scopes.ComponentCreator

/**
 * The same strings are used by the navigate helpers below and by the composable registrations, so
 * a change must keep them equal or navigation finds no destination.
 */
const val MOBILE_COLLECTION_LOGGED_IN = "mobile_collection_logged_in"
const val MOBILE_COLLECTION_EDIT_LOGGED_IN = "mobile_collection_edit_logged_in"

fun navigateToMobileCollectionLoggedIn(navController: NavController) {
    navController.navigate(MOBILE_COLLECTION_LOGGED_IN)
}

fun NavController.navigateToMobileCollectionLoggedInEdit() {
    navigate(MOBILE_COLLECTION_EDIT_LOGGED_IN)
}

/**
 * Verifies the number already on the profile. onContinue gets the number and the OTP retry
 * seconds; onEditClick opens the edit destination.
 */
fun NavGraphBuilder.mobileCollectionLoggedIn(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onContinue: (String, Long) -> Unit,
    onEditClick: () -> Unit,
) {
    composable(MOBILE_COLLECTION_LOGGED_IN) {
        VerifyMobileNumberLoggedInUserScreenScreen(
            modifier.statusBarsPadding().imePadding().navigationBarsPadding(),
            mobileCollectionLoggedInViewModel(),
            onContinue,
            onBackClick,
            onEditClick,
        )
    }
}

fun NavGraphBuilder.mobileCollectionLoggedInEdit(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onContinue: (String, Long) -> Unit,
) {
    composable(MOBILE_COLLECTION_EDIT_LOGGED_IN) {
        MobileCollectionLoggedInEditScreen(
            modifier.statusBarsPadding().imePadding().navigationBarsPadding(),
            mobileCollectionLoggedInViewModel(),
            onContinue,
            onBackClick,
        )
    }
}

/**
 * Sets the white status bar and returns the view model scoped to the hosting activity, so both
 * destinations share the loaded profile.
 */
@Composable
private fun mobileCollectionLoggedInViewModel(): MobileCollectionLoggedInViewModel {
    val backGroundColor = CircleTheme.colors.white
    val systemUiController = rememberSystemUiController()
    // Keyed on the theme colour, so the status bar is set again only when that colour changes;
    // onDispose restores nothing, and the bar keeps this colour after the destination is left.
    DisposableEffect(backGroundColor) {
        systemUiController.setStatusBarColor(backGroundColor, darkIcons = true)
        onDispose {}
    }
    val context = LocalContext.current
    // remember builds the component once for this composition. require fails at once if the
    // context is not an Activity, and the casts assume the application implements ComponentCreator
    // and returns a VerificationFlowComponents.
    val components = remember {
        require(context is Activity)
        (context.application as ComponentCreator).createComponent() as VerificationFlowComponents
    }
    // require only proves an Activity, so this cast throws ClassCastException if the host is not
    // an AppCompatActivity.
    return viewModel(
        viewModelStoreOwner = context as AppCompatActivity,
        factory = components.viewModelFactory(),
    )
}

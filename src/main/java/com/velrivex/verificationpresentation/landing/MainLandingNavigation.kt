/*
 * Registers the login landing destination, whose route carries showEmail and forDuplicate. It
 * renders the landing with an activity-scoped MainAuthLandingLoginVM built from the verification
 * component. The view model's state drives one LaunchedEffect per field: progress, success,
 * verification, Google failure and message. Each effect passes the live State to a handler, so the
 * handler reads the latest values, and the handlers turn them into the navigation callbacks with
 * forDuplicate. Button taps go through small action objects, and the Facebook login result is
 * handed to FacebookResultHandler with the view model. Errors show in a red snackbar over the
 * screen.
 */
package com.velrivex.verificationpresentation.landing

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.scopes.ComponentCreator

internal const val ALL_LANDING = "allLanding"
private const val SHOW_EMAIL = "showEmail"
private const val FOR_DUPLICATE = "forDuplicate"

/**
 * Route of the landing: "allLanding/{showEmail}/{forDuplicate}", e.g. "allLanding/true/false".
 */
private const val MAIN_LANDING_ROUTE = "$ALL_LANDING/{$SHOW_EMAIL}/{$FOR_DUPLICATE}"

/**
 * Booleans print as text, so mainLandingRoute(false, true) gives "allLanding/false/true", which
 * fills the two placeholders of MAIN_LANDING_ROUTE.
 */
internal fun mainLandingRoute(showEmail: Boolean, forDuplicate: Boolean): String =
    "$ALL_LANDING/$showEmail/$forDuplicate"

/**
 * Reads the landing view state for the handlers beside this file.
 */
internal object MainLandingStates {
    /**
     * Reads .value when called, so a handler always sees the state of that moment rather than one
     * captured at launch.
     */
    fun current(viewState: State<MainAuthLandingLoginVM.ViewState>): MainAuthLandingLoginVM.ViewState =
        viewState.value
}

/**
 * Each callback gets the destination's forDuplicate flag. onEmailClick and onLoginClick come from
 * the email and phone buttons, onSignUpClick from a social login that needs the phone verified,
 * onAuthenticated from a social login that is done.
 */
fun NavGraphBuilder.mainLanding(
    modifier: Modifier,
    onEmailClick: (Boolean) -> Unit,
    onSignUpClick: (Boolean) -> Unit,
    onLoginClick: (Boolean) -> Unit,
    onAuthenticated: (Boolean) -> Unit,
    onClose: () -> Unit,
) {
    composable(
        route = MAIN_LANDING_ROUTE,
        arguments = listOf(
            navArgument(SHOW_EMAIL) { type = NavType.BoolType },
            navArgument(FOR_DUPLICATE) { type = NavType.BoolType },
        )
    ) { backStackEntry ->
        val showEmail = backStackEntry.arguments?.getBoolean(SHOW_EMAIL) ?: true
        // The fallbacks apply only when there is no arguments bundle; a bundle without the key
        // gives false from getBoolean.
        val forDuplicate = backStackEntry.arguments?.getBoolean(FOR_DUPLICATE) ?: false
        val backGroundColor = CircleTheme.colors.white
        val systemUiController = rememberSystemUiController()
        // Keyed on the colour, so the status bar is set again if the theme colour changes;
        // disposal leaves the bar as it is.
        DisposableEffect(backGroundColor) {
            systemUiController.setStatusBarColor(backGroundColor, darkIcons = true)
            onDispose {}
        }
        val context = LocalContext.current
        // Built once per entry of this destination; require throws IllegalArgumentException if the
        // context is not an Activity.
        val components = remember {
            require(context is Activity)
            (context.application as ComponentCreator).createComponent() as VerificationFlowComponents
        }
        // Scoped to the activity, so every destination that asks the same activity gets this same
        // instance.
        val vm: MainAuthLandingLoginVM = viewModel(
            viewModelStoreOwner = context as AppCompatActivity,
            factory = components.viewModelFactory(),
        )
        MainLanding(
            modifier = modifier,
            vm = vm,
            showEmail = showEmail,
            forDuplicate = forDuplicate,
            onEmailClick = onEmailClick,
            onSignUpClick = onSignUpClick,
            onLoginClick = onLoginClick,
            onAuthenticated = onAuthenticated,
            onClose = onClose,
            onContactSupport = { components.livechatManager().chat(context) },
        )
    }
}

@Composable
private fun MainLanding(
    modifier: Modifier,
    vm: MainAuthLandingLoginVM,
    showEmail: Boolean,
    forDuplicate: Boolean,
    onEmailClick: (Boolean) -> Unit,
    onSignUpClick: (Boolean) -> Unit,
    onLoginClick: (Boolean) -> Unit,
    onAuthenticated: (Boolean) -> Unit,
    onClose: () -> Unit,
    onContactSupport: () -> Unit,
) {
    val context = LocalContext.current
    val viewState = vm.viewState.collectAsStateWithLifecycle()
    val errorHostState = remember { SnackbarHostState() }
    val useDifferentLoginMethod = stringResource(R.string.use_different_method_to_login)
    // Remembered so that one CallbackManager serves this composition.
    val fbContract = remember {
        LoginManager.getInstance().createLogInActivityResultContract(CallbackManager.Factory.create())
    }
    val fbLauncher = rememberLauncherForActivityResult(fbContract, FacebookResultHandler(vm))

    // Each effect runs on first composition and again whenever its one field changes, and its
    // handler reads the full current state through viewState.
    LaunchedEffect(viewState.value.refreshing) {
        updateProgress(context, viewState)
    }
    LaunchedEffect(viewState.value.success) {
        handleSuccess(onAuthenticated, forDuplicate, vm, viewState)
    }
    LaunchedEffect(viewState.value.openVerificationScreen) {
        handleOpenVerification(onSignUpClick, forDuplicate, vm, viewState)
    }
    LaunchedEffect(viewState.value.googleLoginFailed) {
        handleGoogleLoginFailure(vm, errorHostState, useDifferentLoginMethod, viewState)
    }
    // A blank message is ignored, and the same message twice in a row is not shown again because
    // the key does not change.
    LaunchedEffect(viewState.value.message) {
        if (viewState.value.message.isNotBlank()) {
            errorHostState.showSnackbar(viewState.value.message)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        LoginLandingScreen(
            modifier = modifier.fillMaxSize(),
            showEmail = showEmail,
            forDuplicateUser = forDuplicate,
            onClose = onClose,
            onEmailClicked = EmailLoginAction(onEmailClick, forDuplicate),
            onGoogleClicked = GoogleLoginAction(vm, context),
            onFacebookClicked = FacebookLoginAction(fbLauncher),
            onPhoneClicked = PhoneLoginAction(onLoginClick, forDuplicate),
            onContactSupport = onContactSupport,
        )
        // Drawn after the landing in the Box, so the red snackbar sits over its bottom edge.
        CircleSnackBar(
            hostState = errorHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = DismissSnackbarAction(errorHostState),
        )
    }
}

/*
 * Registers the password-check destination, whose route carries the email as a path argument,
 * together with a helper that builds that route. On composition the destination sets a white
 * status bar. It gets a PasswordCheckViewModel from the verification component's factory, scoped
 * to the hosting activity. It passes the route's email to the view model once per distinct email,
 * then draws the screen with the caller's callbacks mapped to its close, verify and success hooks.
 */
package com.velrivex.verificationpresentation.password

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.scopes.ComponentCreator

private const val EMAIL = "email"
private const val PASSWORD_CHECK_PREFIX = "passwordCheck"
/**
 * Expands to "passwordCheck/{email}"; navigateToPasswordCheck fills the placeholder with an
 * encoded email.
 */
private const val PASSWORD_CHECK_ROUTE = "$PASSWORD_CHECK_PREFIX/{$EMAIL}"

fun NavController.navigateToPasswordCheck(email: String) {
    navigate("$PASSWORD_CHECK_PREFIX/${Uri.encode(email)}")
}

/**
 * The email from the route goes to the view model. onForgotPasswordClick is called when the login
 * needs the phone verified; the screen itself opens reset password.
 */
fun NavGraphBuilder.passwordCheck(
    modifier: Modifier,
    onBackClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSuccessAuthentication: () -> Unit,
) {
    composable(
        route = PASSWORD_CHECK_ROUTE,
        arguments = listOf(navArgument(EMAIL) { type = NavType.StringType })
    ) { backStackEntry ->
        val backGroundColor = CircleTheme.colors.white
        val systemUiController = rememberSystemUiController()
        DisposableEffect(backGroundColor) {
            systemUiController.setStatusBarColor(backGroundColor, darkIcons = true)
            onDispose {}
        }
        val context = LocalContext.current
        val components = remember {
            require(context is Activity)
            (context.application as ComponentCreator).createComponent() as VerificationFlowComponents
        }
        // The activity is the store owner, so every visit to this route while the activity lives
        // gets the same instance rather than one tied to the back-stack entry.
        val viewModel: PasswordCheckViewModel = viewModel(
            viewModelStoreOwner = context as AppCompatActivity,
            factory = components.viewModelFactory(),
        )
        // A missing argument becomes an empty string instead of null, so initEmail always receives
        // a String.
        val email = backStackEntry.arguments?.getString(EMAIL).orEmpty()
        // Keyed on the email, initEmail runs on first composition and again only when the email
        // differs, not on every recomposition.
        LaunchedEffect(email) {
            viewModel.initEmail(email)
        }
        PasswordCheckScreen(
            modifier = modifier.statusBarsPadding().imePadding().navigationBarsPadding(),
            vm = viewModel,
            onClose = onBackClick,
            onVerify = onForgotPasswordClick,
            onSuccess = onSuccessAuthentication,
        )
    }
}

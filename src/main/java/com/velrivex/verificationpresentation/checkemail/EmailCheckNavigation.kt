/*
 * Registers the email-check destination in a navigation graph and provides a call to navigate
 * there. When shown, the destination paints the status bar white with dark icons, builds the
 * flow's components from the hosting Activity's application, and gets an Activity-scoped
 * EmailCheckViewModel that it passes, with inset-aware modifiers and the caller's callbacks, to
 * EmailCheckScreen.
 */
package com.velrivex.verificationpresentation.checkemail

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.scopes.ComponentCreator

/**
 * Route shared by navigateToEmailCheck and emailCheck; both must use the same value or navigation
 * finds no destination.
 */
const val EMAIL_CHECK = "EMAIL_CHECK"

fun NavController.navigateToEmailCheck() {
    // Requires emailCheck to have registered EMAIL_CHECK in the graph first, otherwise navigate
    // has no matching route.
    navigate(EMAIL_CHECK)
}

/**
 * Opt-in is needed because imeNestedScroll is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
fun NavGraphBuilder.emailCheck(
    modifier: Modifier,
    onClose: () -> Unit,
    onEmailExist: (email: String) -> Unit,
    onEmailNotExist: (email: String) -> Unit,
) {
    // remember creates the components once per time this content enters composition, and the
    // effect reruns only when the background colour changes.
    composable(route = EMAIL_CHECK, content = {
        val backGroundColor = CircleTheme.colors.white
        val systemUiController = rememberSystemUiController()
        DisposableEffect(backGroundColor) {
            systemUiController.setStatusBarColor(
                color = backGroundColor,
                darkIcons = true,
            )
            // Nothing is undone on dispose, so the status bar keeps this colour after the screen
            // leaves.
            onDispose {}
        }
        val context = LocalContext.current
        val components: VerificationFlowComponents = remember {
            // Throws IllegalArgumentException outside an Activity; the application must implement
            // ComponentCreator, and the later cast needs an AppCompatActivity.
            require(context is Activity)
            (context.application as ComponentCreator).createComponent()
        }

        val viewModel: EmailCheckViewModel = viewModel(
            viewModelStoreOwner = context as AppCompatActivity,
            factory = components.viewModelFactory(),
            extras = (context as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        )
        EmailCheckScreen(
            modifier = modifier
                .statusBarsPadding()
                .imePadding()
                .imeNestedScroll()
                .windowInsetsPadding(WindowInsets.statusBars),
            vm = viewModel,
            onClose = onClose,
            onEmailExist = onEmailExist,
            onEmailNotExist = onEmailNotExist
        )
    }
    )
}

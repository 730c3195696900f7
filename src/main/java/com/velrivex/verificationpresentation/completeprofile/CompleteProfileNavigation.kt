/*
 * Registers the complete-profile destination in a navigation graph and provides a helper that
 * navigates to it. When shown, the destination sets a white status bar with dark icons, builds the
 * verification flow component from the application, gets an activity-scoped view model, and
 * renders CompleteProfileScreen with inset padding and the checkout flag and callbacks.
 */
package com.velrivex.verificationpresentation.completeprofile

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.velrivex.verificationpresentation.di.VerificationFlowComponents
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.scopes.ComponentCreator

/**
 * The navigate helper and the composable registration both use this route, so the two must match.
 */
const val COMPLETE_PROFILE = "completeProfile"

fun NavController.navigateToCompleteProfile() {
    navigate(COMPLETE_PROFILE) {
        // Removes any existing copy of this destination before pushing, so repeated calls leave
        // one copy on the back stack.
        popUpTo(COMPLETE_PROFILE) { inclusive = true }
    }
}

@OptIn(ExperimentalLayoutApi::class)
fun NavGraphBuilder.completeProfile(
    modifier: Modifier,
    onClose: () -> Unit,
    onComplete: () -> Unit,
    forCheckout: Boolean,
) {
    composable(route = COMPLETE_PROFILE) {
        val backgroundColor = CircleTheme.colors.white
        val systemUiController = rememberSystemUiController()
        // Reruns when the theme color changes; onDispose is empty, so the color is not restored on
        // leaving.
        DisposableEffect(backgroundColor) {
            systemUiController.setStatusBarColor(color = backgroundColor, darkIcons = true)
            onDispose {}
        }

        val context = LocalContext.current
        // Created once for this destination entry. require throws IllegalArgumentException if the
        // context is not an Activity, and the application must implement ComponentCreator.
        val component = remember {
            require(context is Activity)
            (context.application as ComponentCreator).createComponent<VerificationFlowComponents>()
        }
        // Scoped to the activity, so the state outlives this destination; the cast throws if the
        // activity is not an AppCompatActivity.
        val viewModel: CompleteProfileViewModel =
            viewModel(context as AppCompatActivity, factory = component.viewModelFactory())

        CompleteProfileScreen(
            modifier = modifier
                .statusBarsPadding()
                .imePadding()
                .imeNestedScroll()
                .windowInsetsPadding(WindowInsets.statusBars)
                .navigationBarsPadding(),
            vm = viewModel,
            forCheckout = forCheckout,
            onClose = onClose,
            onComplete = onComplete,
        )
    }
}

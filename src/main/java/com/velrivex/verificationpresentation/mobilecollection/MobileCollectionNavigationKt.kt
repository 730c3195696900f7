/*
 * Adds the mobile-collection destination to a navigation graph and lets a NavController open it by
 * route. On composition it colors the status bar from the theme and builds the flow's component
 * from the application. It then gets an activity-scoped view model from that component's factory
 * and shows the screen with system-bar and keyboard padding.
 */
package com.velrivex.verificationpresentation.mobilecollection

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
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
 * navigateToMobileCollection and mobileCollection must use this same route string, or navigation
 * cannot find the destination.
 */
const val MOBILE_COLLECTION = "mobileCollection"

public fun NavController.navigateToMobileCollection(): Unit {
    navigate(MOBILE_COLLECTION)
}

public fun NavGraphBuilder.mobileCollection(modifier: Modifier, onClose: Function0<Unit>, onNext: Function2<String, Long, Unit>): Unit {
    composable(MOBILE_COLLECTION) {
        val backGroundColor = CircleTheme.colors.white
        val systemUiController = rememberSystemUiController()
        // Keyed on the color, so the status bar is repainted only when the theme color changes.
        DisposableEffect(backGroundColor) {
            systemUiController.setStatusBarColor(backGroundColor, darkIcons = true)
            onDispose {}
        }
        val context = LocalContext.current
        // The flow's component is created once from the hosting application.
        val components = remember {
            // Throws IllegalArgumentException when the screen is hosted outside an Activity.
            require(context is Activity)
            (context.application as ComponentCreator).createComponent() as VerificationFlowComponents
        }
        // Uses the activity as store owner, so the view model lives as long as the activity, not
        // this back-stack entry.
        val viewModel: MobileCollectionViewModel = viewModel(
            viewModelStoreOwner = context as AppCompatActivity,
            factory = components.viewModelFactory(),
        )
        MobileCollectionScreen(
            modifier.statusBarsPadding().imePadding().navigationBarsPadding(),
            viewModel,
            { components.livechatManager().chat(context) },
            onNext,
            onClose,
        )
    }
}

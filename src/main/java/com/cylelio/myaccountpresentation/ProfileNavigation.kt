/*
 * Adds a profile destination to a Compose navigation graph, plus a helper that navigates to it
 * without stacking duplicates. When the destination is composed, it builds a ProfileComponent from
 * the application, which must implement ComponentCreator. It then gets a ProfileVM from that
 * component's factory, scoped to the hosting activity, and passes both the VM and the component's
 * live-chat manager to ProfileScreen.
 */
package com.cylelio.myaccountpresentation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.myaccountpresentation.di.ProfileComponent
import com.cylelio.scopes.ComponentCreator

const val PROFILE_ROUTE = "profile"

fun NavController.navigateToProfile() {
    navigate(PROFILE_ROUTE) {
        // With inclusive set, any existing profile entry and everything above it is popped before
        // the new one is pushed, so repeated calls leave a single profile entry on the back stack.
        popUpTo(PROFILE_ROUTE) {
            inclusive = true
        }
    }
}

fun NavGraphBuilder.profile(onBack: () -> Unit) {
    composable(route = PROFILE_ROUTE) {
        val context = LocalContext.current
        // remember keeps one component across recompositions of this entry. require throws
        // IllegalArgumentException when the context is not an Activity, and after it the next line
        // may read context.application.
        val component = remember {
            require(context is Activity)
            (context.application as ComponentCreator)
                .createComponent<ProfileComponent>()
        }

        // The activity is the store owner, so the VM is kept in the activity's store rather than
        // the back-stack entry's. The cast throws ClassCastException for an Activity that is not
        // an AppCompatActivity.
        val vm: ProfileVM = viewModel(
            viewModelStoreOwner = context as AppCompatActivity,
            factory = component.viewModelFactory(),
            extras = if (context is HasDefaultViewModelProviderFactory) {
                context.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )
        ProfileScreen(
            modifier = Modifier
                .background(CircleTheme.colors.white),
            vm = vm,
            liveChatManager = component.livechatManager(),
            onBack = onBack
        )
    }
}

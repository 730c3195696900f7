/*
 * Shows the order history screen as a navigation destination: it builds the presentation component
 * from the application, gets OrderHistoryVM from that component's factory, and passes it to
 * OrderHistoryScreen.
 */
package com.cylelio.orderhistorypresentation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import com.cylelio.orderhistorypresentation.di.OrderHistoryPresentationComponent
import com.cylelio.scopes.ComponentCreator

@Composable
fun AnimatedContentScope.OrderHistoryNavigationContent(it: NavBackStackEntry) {
    val context = LocalContext.current
    // The component is created only once and then kept across recompositions.
    val component = remember {
        // Throws IllegalArgumentException if the context is not an Activity.
        require(context is Activity)
        (context.application as ComponentCreator).createComponent<OrderHistoryPresentationComponent>()
    }
    // The activity is the store owner, so the view model lives as long as the activity.
    val vm: OrderHistoryVM = viewModel(
        viewModelStoreOwner = context as AppCompatActivity,
        factory = component.viewModelFactory())

    OrderHistoryScreen(modifier = Modifier, vm = vm )
}

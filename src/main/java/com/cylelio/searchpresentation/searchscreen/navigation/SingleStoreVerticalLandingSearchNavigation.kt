/*
 * Registers the single store landing search destination in a Compose navigation graph and adds a
 * NavController helper to open it. When composed, the destination gets a SearchComponent from the
 * application and uses its factory to obtain activity-scoped view models. It then shows
 * SearchScreen with the current currency and requests the search landing sections.
 */
package com.cylelio.searchpresentation.searchscreen.navigation

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavController
import androidx.navigation.compose.composable
import com.cylelio.models.CircleConstants
import com.cylelio.scopes.ComponentCreator
import com.cylelio.searchpresentation.di.SearchComponent
import com.cylelio.searchpresentation.searchscreen.SearchScreen
import com.cylelio.searchpresentation.searchscreen.SearchViewModel
import com.cylelio.sectionspresentationcompose.SectionsComposeVM

const val SINGLE_STORE_LANDING_SEARCH_ROUTE = "singleStoreVerticalLandingSearchNavigation"

fun NavController.navigateSingleStoreLandingSearch() {
    navigate(SINGLE_STORE_LANDING_SEARCH_ROUTE) {
        // The inclusive pop removes any existing copy of this route from the back stack, so
        // repeated navigation leaves one entry.
        popUpTo(SINGLE_STORE_LANDING_SEARCH_ROUTE) {
            inclusive = true
        }
    }
}

fun NavGraphBuilder.singleStoreLandingSearch(onBack: () -> Unit) {
    composable(route = SINGLE_STORE_LANDING_SEARCH_ROUTE) {
        val context = LocalContext.current
        // Remembered so the component is created once while the destination stays composed.
        // require throws IllegalArgumentException for a non-Activity context.
        val component = remember {
            require(context is Activity)
            (context.application as ComponentCreator).createComponent() as SearchComponent
        }
        var screenKey by remember { mutableStateOf(true) }
        // Activity scoping shares these view models with the activity's other screens. The cast
        // needs an AppCompatActivity host.
        val viewModel = viewModel<SearchViewModel>(
            viewModelStoreOwner = context as AppCompatActivity,
            factory = component.viewModelFactory(),
        )
        val sectionsComposeVM = viewModel<SectionsComposeVM>(
            viewModelStoreOwner = context,
            factory = component.viewModelFactory(),
        )
        val currentCurrency = component.appSettingsStorage().currentCurrency

        SearchScreen(
            searchViewModel = viewModel,
            sectionsComposeVM = sectionsComposeVM,
            onSearchClose = onBack,
            onRefresh = remember {
                {
                    screenKey = !screenKey
                }
            },
            currentCurrency = currentCurrency,
        )

        // Runs in the composable body, so it is called on every composition and recomposition.
        sectionsComposeVM.getSections(CircleConstants.TargetPageType.SEARCH_LANDING)
    }
}

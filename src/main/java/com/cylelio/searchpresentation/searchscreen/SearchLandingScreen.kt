/*
 * Builds the search landing screen as a full-size column holding the sections list, with a
 * recent-searches block as extra top content, and a no-internet bottom sheet. The lambda passed
 * after SectionsScreen's arguments shows the sheet, and the sheet's click hides it. Both run in a
 * scope tied to this composition, because showing and hiding are suspend calls. Recent searches
 * come from the view model's flow, collected as state so the block recomposes when it emits.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.sectionspresentationcompose.SectionsComposeVM
import com.cylelio.sectionspresentationcompose.SectionsScreen

import kotlinx.coroutines.launch

@Composable
fun SearchLandingScreen(
    modifier: Modifier = Modifier,
    sectionViewModel: SectionsComposeVM,
    searchViewModel: SearchViewModel,
    currency: String,
    updateQuery: (String) -> Unit,
    addToRecentSearch: (String) -> Unit,
    clearRecentSearches: () -> Unit,
    keyboardController: SoftwareKeyboardController?,
) {
    // The flow is created once inside remember. Calling observeRecentSearches directly would build
    // a new flow on every recomposition and restart collection.
    val recentSearchesFlow = remember { searchViewModel.observeRecentSearches() }
    // Holds an empty list until the flow first emits, so the recent-searches block starts out
    // empty.
    val recentSearches by recentSearchesFlow.collectAsState(emptyList())
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Starts hidden, and only the lambda below ever opens it.
    val noNetworkBottomSheet = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    Column(modifier = modifier.fillMaxSize()) {
        SectionsScreen(
            sectionsVM = sectionViewModel,
            modifier = Modifier.padding(top = CircleTheme.spacings.space2x),
            state = listState,
            currency = currency,
            extraTopContent = listOf {
                RecentSearches(
                    recentSearches = recentSearches,
                    updateQuery = updateQuery,
                    addToRecentSearch = addToRecentSearch,
                    clearRecentSearches = clearRecentSearches,
                    keyboardController = keyboardController,
                )
            },
        ) {
            // show() suspends while the sheet animates, so it is launched rather than called
            // directly from the callback.
            coroutineScope.launch { noNetworkBottomSheet.show() }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            BsNoInternet(
                bottomSheetState = noNetworkBottomSheet,
                onClick = { coroutineScope.launch { noNetworkBottomSheet.hide() } },
            )
        }
    }
}

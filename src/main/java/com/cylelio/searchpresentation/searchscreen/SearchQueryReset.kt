/*
 * When its effect is disposed, it calls updateQuery on the view model with an empty query and the
 * hasInternet value as it stands at that moment.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class SearchQueryReset(
    private val searchViewModel: SearchViewModel,
    private val hasInternet: MutableState<Boolean>
): DisposableEffectResult {
    override fun dispose() {
        searchViewModel.updateQuery("", hasInternet.value)
    }
}

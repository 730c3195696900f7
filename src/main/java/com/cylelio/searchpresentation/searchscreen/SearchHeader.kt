/*
 * Builds the search screen's top bar: a back button, a fixed gap, and the search field, laid out
 * in one row. The screen owns the query text, the focus requester and every callback, and the
 * header only passes them through. When the field reports a new query or a search to remember, it
 * goes straight to updateQuery or addToRecentSearch.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.Back

@Composable
fun SearchHeader(
    modifier: Modifier = Modifier,
    query: String,
    updateQuery: (String) -> Unit,
    addToRecentSearch: (String) -> Unit,
    focusRequester: FocusRequester,
    onBack: () -> Unit,
) {
    // The caller's modifier is applied only to this Row, so any padding or size it passes affects
    // the whole header, not the individual children.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button gets a plain Modifier, so it keeps its own size and ignores the caller's
        // modifier.
        Back(modifier = Modifier, onClick = onBack)
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))
        // These lambdas forward each value unchanged to the header's own callbacks, so the field
        // never stores a query itself.
        CircleSearchField(
            modifier = Modifier,
            query = query,
            updateQuery = { newQuery -> updateQuery(newQuery) },
            addToRecentSearch = { query -> addToRecentSearch(query) },
            focusRequester = focusRequester
        )
    }
}

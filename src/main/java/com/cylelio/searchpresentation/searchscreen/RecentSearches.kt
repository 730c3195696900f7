/*
 * Renders the recent-search section of the search screen from a list of stored entities: a header
 * with a trash icon, then every saved query as a wrapping chip. Tapping a chip passes its query
 * text to the caller's update and add callbacks and hides the soft keyboard. The trash icon sets a
 * local flag that shows a confirmation dialog, and each dialog action resets that flag, with the
 * positive action also calling the caller's clear callback. The list itself is never changed here;
 * the caller is expected to supply a new list after clearing.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.ConfirmationDialog
import com.cylelio.cui_compose.DialogButton
import com.cylelio.db.entities.RecentSearchEntity

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecentSearches(
    recentSearches: List<RecentSearchEntity>,
    updateQuery: (String) -> Unit,
    addToRecentSearch: (String) -> Unit,
    clearRecentSearches: () -> Unit,
    keyboardController: SoftwareKeyboardController?
) {
    // Remembered across recompositions so the dialog stays open until one of its callbacks sets
    // this back to false.
    val showDialog = remember { mutableStateOf(false) }
    // Read once here so the dialog below can resolve its strings through getString.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(horizontal = CircleTheme.spacings.space7x)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With an empty list the header and trash icon are skipped and the FlowRow below has no
        // children, so the section shows nothing and the dialog cannot be opened from here.
        if (recentSearches.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(CircleTheme.colors.white),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.recent_searches),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .wrapContentHeight()
                        .padding(
                            top = CircleTheme.spacings.space5x,
                            bottom = CircleTheme.spacings.space5x
                        ),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.typography.headingSub
                )

                // Modifier order matters: the outer padding sits outside the 25dp tap target,
                // while the padding after clickable is inside it and shrinks the drawn icon
                // without shrinking the touch area.
                Icon(
                    painter = rememberAsyncImagePainter(R.drawable.ic_trash),
                    contentDescription = "clear search",
                    modifier = Modifier
                        .padding(start = CircleTheme.spacings.space5x)
                        .size(25.dp)
                        .clickable {
                            showDialog.value = true
                        }
                        .padding(CircleTheme.spacings.space3x),
                    tint = CircleTheme.colors.greyNotSelected
                )
            }
        }
        // Unbounded items per row and lines with visible overflow mean every entry is laid out,
        // wrapping to a new line when the width fills.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
            verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
            maxItemsInEachRow = Int.MAX_VALUE,
            maxLines = Int.MAX_VALUE,
            overflow = FlowRowOverflow.Visible
        ) {
            recentSearches.forEach {
                val query = it.query
                // The lambda takes the query as a parameter instead of capturing it, so it depends
                // only on the three keys and keeps the same instance while they stay unchanged.
                val onItemClick: (String) -> Unit = remember(updateQuery, addToRecentSearch, keyboardController) {
                    { recent: String ->
                        updateQuery(recent)
                        addToRecentSearch(recent)
                        // Safe call because the controller is nullable; when it is null, only the
                        // query update and recent-search add happen.
                        keyboardController?.hide()
                    }
                }
                RecentSearchQuery(query = query, onClick = onItemClick)
            }
        }
    }
    // Placed outside the Column, so it is laid out by the caller's scope; visibility follows the
    // remembered flag.
    AnimatedVisibility(visible = showDialog.value) {
        ConfirmationDialog(
            modifier = Modifier,
            positiveButton = DialogButton(
                title = context.getString(R.string.yes),
                onClick = remember(clearRecentSearches) {
                    {
                        // Clearing runs before the flag is reset, so the dialog closes only after
                        // the caller's clear callback has returned.
                        clearRecentSearches()
                        showDialog.value = false
                    }
                }
            ),
            negativeButton = DialogButton(
                title = context.getString(R.string.cancel),
                onClick = remember { { showDialog.value = false } }
            ),
            title = context.getString(R.string.clear_recent_searches_confirmation),
            message = context.getString(R.string.clear_recent_searches_text),
            onDismiss = remember { { showDialog.value = false } }
        )
    }
}

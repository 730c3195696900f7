/*
 * Draws a modal bottom sheet for choosing a time filter on the order history screen, with a Reset
 * and an Apply button above a scrolling list of filter rows. The caller owns all state: the sheet
 * state, the list of TimeFilterItem values and what selection means. Tapping a row only reports
 * that item through onFilterClicked. The check mark and highlight change only when the caller
 * passes a new filters list with updated selected flags. Reset and Apply each call their callback
 * first and then start an animated hide of the sheet.
 */
package com.cylelio.orderhistorypresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

import kotlinx.coroutines.launch

/**
 * Shows or hides the sheet only through bottomSheetState, which the caller must create and keep
 * across recompositions. This function never opens the sheet itself.
 */
@Composable
fun OrdersHistoryFilter(
    bottomSheetState: ModalBottomSheetState,
    filters: List<TimeFilterItem>,
    onFilterClicked: (TimeFilterItem) -> Unit,
    onReset: () -> Unit,
    onApply: () -> Unit,
) {
    // hide() is a suspend function, so the click handlers need a scope tied to this composition to
    // launch it.
    val coroutineScope = rememberCoroutineScope()
    // The trailing lambda is the screen content behind the sheet. It is empty here, so this layout
    // supplies only the sheet and its scrim.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(CircleTheme.colors.white),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Both buttons use weight(1f), so they split the row width evenly.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            top = CircleTheme.spacings.space8x,
                            bottom = CircleTheme.spacings.space8x
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Reset calls onReset before the sheet starts to hide. Any state the caller
                    // clears is therefore already set when the hide animation begins.
                    TextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .wrapContentHeight(),
                        onClick = {
                            onReset()
                            coroutineScope.launch {
                                // Launched so the click handler returns at once while the hide
                                // animation runs.
                                bottomSheetState.hide()
                            }
                        },
                        content = {
                            Text(
                                text = stringResource(R.string.reset),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        start = CircleTheme.spacings.space5x,
                                        end = CircleTheme.spacings.space5x
                                    ),
                                style = CircleTheme.typography.bodyMediumBold,
                                textAlign = TextAlign.Start
                            )
                        }
                    )

                    // Apply works like Reset, with onApply in place of onReset. Its label uses the
                    // primary color to mark it as the confirming action.
                    TextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .wrapContentHeight(),
                        onClick = {
                            onApply()
                            coroutineScope.launch {
                                // Hides the sheet after onApply has already run, in the same way
                                // as Reset.
                                bottomSheetState.hide()
                            }
                        },
                        content = {
                            Text(
                                text = stringResource(R.string.apply),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(
                                        start = CircleTheme.spacings.space5x,
                                        end = CircleTheme.spacings.space5x
                                    ),
                                style = CircleTheme.typography.bodyMediumBold,
                                textAlign = TextAlign.Start,
                                color = CircleTheme.colors.primary
                            )
                        }
                    )
                }
                // The list grows with its content through wrapContentHeight. Its items scroll
                // lazily when there are more filters than fit on screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Items are keyed by position only. If the caller reorders filters between
                    // compositions, each slot simply shows whatever item is now at that index.
                    items(filters.size) { index ->
                        FilterItem(item = filters[index]) {
                            // The argument FilterItem passes back is ignored. The item is looked
                            // up again by index in the same list, which gives the same object.
                            onFilterClicked(filters[index])
                        }
                    }
                }
            }
        },
        sheetState = bottomSheetState,
        scrimColor = Color.Black.copy(alpha = 0.35f)
    ) { }
}

/**
 * Stateless row. Its look depends entirely on item.title and item.selected.
 */
@Composable
private fun FilterItem(item: TimeFilterItem, onClick: (TimeFilterItem) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // clickable comes before padding in the chain, so the whole padded row responds to
                // taps.
                onClick(item)
            }
            .padding(
                start = CircleTheme.spacings.space5x,
                top = CircleTheme.spacings.space8x,
                end = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space8x
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // item.title is a string resource id, resolved for the current locale.
        Text(
            text = stringResource(id = item.title),
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            style = CircleTheme.typography.headingSub,
            textAlign = TextAlign.Start,
            color = if (item.selected) CircleTheme.colors.primary
            else CircleTheme.colors.black
        )

        // Selected rows get a primary-colored title and a check icon. Unselected rows show black
        // text and no icon, so the row height does not depend on selection.
        if (item.selected)
            // contentDescription is empty, so accessibility services skip the icon. The selected
            // state is carried only by color and the icon.
            Image(
                painter = painterResource(id = com.cylelio.cui.R.drawable.ic_check_small),
                modifier = Modifier
                    .size(20.dp),
                colorFilter = ColorFilter.tint(CircleTheme.colors.primary),
                contentDescription = ""
            )
    }
}

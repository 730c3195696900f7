/*
 * Shows a modal bottom sheet with a reset/apply button row, then the sort options, then the price
 * filters. No selection state is held here: the caller passes in the current sort type and price
 * and gets taps back through callbacks, so the caller must update those values for the marks to
 * move. The caller also owns bottomSheetState and decides when the sheet opens. Reset and apply
 * each run their callback first and then start hiding the sheet.
 */
package com.cylelio.filterpresentationcompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cylelio.cui.R
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.productfilters.PriceFilter
import kotlinx.coroutines.launch

@Composable
fun FilterModalSheet(
    bottomSheetState: ModalBottomSheetState,
    selectedSortType: String?,
    selectedPrice: PriceFilter?,
    onPriceSelected: (PriceFilter) -> Unit,
    onSortTypeSelected: (String) -> Unit,
    onReset: () -> Unit,
    onApply: () -> Unit
) {
    // hide() is a suspend function, so button clicks launch it in this scope, which is cancelled
    // when this composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // remember has no keys, so the price list is built once and reused on every recomposition.
    val priceFilters = remember { FilterDataHelper.getAvailablePriceFilters() }
    // The sort list is built from the context of the first composition; remember has no key, so a
    // different context later does not rebuild it.
    val sortingFilters = remember { FilterDataHelper.getSortingFilter(context) }

    // The content lambda is empty, so this layout draws only the sheet and its 35% black scrim,
    // not the screen behind it.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(CircleTheme.colors.white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both buttons take weight 1f, so they split the row width evenly.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            top = CircleTheme.spacings.space8x,
                            bottom = CircleTheme.spacings.space8x
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // onReset runs synchronously before the hide coroutine starts, so the caller's
                    // reset happens even if the hide animation is cancelled.
                    TextButton(
                        onClick = {
                            onReset()
                            coroutineScope.launch {
                                bottomSheetState.hide()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, true)
                            .wrapContentHeight()
                    ) {
                        Text(text = stringResource(R.string.reset),
                                color = CircleTheme.colors.greyText, style = CircleTheme.typography.body2)
                    }
                    // Same order as reset: onApply runs first, then the sheet starts hiding.
                    TextButton(
                        onClick = {
                            onApply()
                            coroutineScope.launch {
                                bottomSheetState.hide()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, true)
                            .wrapContentHeight()
                    ) {
                        Text(text = stringResource(R.string.apply),
                                color = CircleTheme.colors.primary, style = CircleTheme.typography.body2)
                    }
                }
                // A null sort type is passed down as the empty string, and a tap reports only the
                // chosen item's type string.
                FilterSortItems(
                    items = sortingFilters,
                    selectedOption = selectedSortType ?: "",
                    onSelected = { onSortTypeSelected(it.type) }
                )
                // The price selection is passed through unchanged, null included, and the tapped
                // PriceFilter goes back to the caller as is.
                PriceFilterItems(
                    items = priceFilters,
                    selectedFilter = selectedPrice,
                    onSelected = { onPriceSelected(it) }
                )
            }
        },
        sheetState = bottomSheetState,
        scrimColor = Color.Black.copy(alpha = 0.35f),
        content = {

        }
    )
}

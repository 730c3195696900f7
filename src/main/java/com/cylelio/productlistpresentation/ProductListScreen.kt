/*
 * Renders a paged two-column product grid from the view model's paging flow, choosing between a
 * loader, an empty view and the grid from the refresh load state. Card callbacks send cart changes
 * to the view model, open product details through an intent, show a SKU list fragment or raise a
 * no-internet bottom sheet. One sheet state is shared: the grid's network-error callback shows it
 * and the overlay's click hides it. Both calls run in a composition-scoped coroutine scope because
 * showing and hiding the sheet suspend.
 */
package com.cylelio.productlistpresentation

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.BsNoInternet
import com.cylelio.cui_compose.CircleEmptyView
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.models.followstores.ProductModel
import com.cylelio.productsuicomponents.compose.ProductCard
import com.cylelio.skuspresentation.SkusListFragment
import kotlinx.coroutines.launch

@Composable
fun ProductListScreen(
    modifier: Modifier,
    vm: ProductListVM
) {
    // Remembered at the top of the screen rather than inside the grid branch, so the scroll
    // position outlives recompositions while another branch is shown.
    val lazyGridState = rememberLazyGridState()

    // Collects the view model's paging flow into an object that gives load states, item count and
    // indexed access, and recomposes when they change.
    val products = vm.products.collectAsLazyPagingItems()
    // Needed outside composition in the click callbacks to start activities and reach the fragment
    // manager.
    val ctx = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Starts hidden; only the showNetworkError callback below opens it.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Branches are checked in order, so a refresh in progress wins over every other state.
        when {
            // Any refresh in progress replaces the whole grid with the loader, even when items are
            // already loaded.
            products.loadState.refresh is LoadState.Loading -> {
                CuiLoader()
            }
            // Because && binds tighter than ||, the empty view appears only when the item count is
            // zero. For example, a refresh Error with 12 loaded items falls through to the grid
            // and keeps showing those items.
            products.loadState.refresh is LoadState.NotLoading && products.itemCount == 0 ||
                    products.loadState.refresh is LoadState.Error && products.itemCount == 0 -> {
                CircleEmptyView(
                    modifier = Modifier,
                    props = CircleEmptyView.Props(
                        icon = {
                            painterResource(id = R.drawable.new_empty)
                        },
                        title = stringResource(id = R.string.no_results_found),
                        description = null
                    )
                )
            }

            else -> {
                // The bottom padding leaves 150 dp below the last row beyond the themed spacing
                // used on the other sides.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxSize(),
                    state = lazyGridState,
                    contentPadding = PaddingValues(
                        start = CircleTheme.spacings.space5x,
                        top = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x,
                        bottom = 150.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
                    horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space5x),
                    content = {
                        val distinctProducts = products.itemSnapshotList.items.distinctBy { it.id }
                        items(products.itemCount) {
                            // Reading by index also signals the paging library which position is
                            // visible, so scrolling near the end triggers the next page load.
                            val currentItem = products[it] as ProductModel
                            // A missing product or default SKU id is sent to the details intent as
                            // an empty string. Opening SKUs casts the context to
                            // AppCompatActivity, so the screen must be hosted in one.
                            ProductCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                product = currentItem,
                                onProductClicked = { _, _ ->
                                    val intent = NavigationActions.getStartIntentForProductDetails(
                                        ctx,
                                        currentItem.id ?: "",
                                        currentItem.defaultSku?.id ?: ""
                                    )
                                    ctx.startActivity(
                                        intent
                                    )
                                },
                                addToCart = { sku, qty ->
                                    vm.addItemToCart(sku, qty)
                                },
                                updateProductInCart = { orderLineId, skuId, value ->
                                    vm.updateItem(orderLineId, value, skuId)
                                },
                                openSkus = {
                                    SkusListFragment.newInstance(it)
                                        .show(
                                            (ctx as AppCompatActivity).supportFragmentManager,
                                            "SkusListFragment"
                                        )
                                },
                                currency = vm.currency,
                                showNetworkError = {
                                    coroutineScope.launch { sheetState.show() }
                                }
                            )
                        }
                    })
            }
        }

        // Declared after the content, so this full-size layer is drawn above whichever branch is
        // shown and the sheet can cover it.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Tapping the sheet's action hides it again by using the same shared state the grid's
            // callback used to show it.
            BsNoInternet(
                bottomSheetState = sheetState,
                onClick = {
                    coroutineScope.launch { sheetState.hide() }
                },
            )
        }
    }

}

/*
 * Builds the item content lambda for a lazy grid of paged products, drawing each product as a
 * ProductCard. Card events go outward: a tap starts the product details activity, cart changes go
 * to the search view model, SKU selection opens a SkusListFragment dialog, and a network error
 * shows the no-network sheet on the given scope. No state is held here; each callback uses the
 * arguments captured when the lambda was built.
 */
package com.cylelio.searchpresentation.searchscreen

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.cylelio.actions.NavigationActions
import com.cylelio.models.followstores.ProductModel
import com.cylelio.productsuicomponents.compose.ProductCard
import com.cylelio.skuspresentation.SkusListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ProductGridItem(
    products: LazyPagingItems<ProductModel>,
    currency: String,
    context: Context,
    searchViewModel: SearchViewModel,
    coroutineScope: CoroutineScope,
    noNetworkBottomSheet: ModalBottomSheetState
): @Composable (LazyGridItemScope.(Int) -> Unit) {
    // The grid passes the item index, and reading that index from LazyPagingItems also lets paging
    // load nearby pages.
    return { page ->
        val productModel = products[page] as ProductModel
        // updateProductInCart receives skuId before quantity, while the view model takes quantity
        // before skuId, so the order is swapped. openSkus casts context to AppCompatActivity to
        // reach its fragment manager.
        ProductCard(
            modifier = Modifier.fillMaxSize(),
            product = productModel,
            onProductClicked = { _, _ ->
                context.startActivity(
                    NavigationActions.getStartIntentForProductDetails(
                        context,
                        productModel.id ?: "",
                        productModel.defaultSku?.id ?: ""
                    )
                )
            },
            addToCart = { sku, quantity ->
                searchViewModel.addItemToCart(sku, quantity)
            },
            updateProductInCart = { orderLineId, skuId, quantity ->
                searchViewModel.updateItem(orderLineId, quantity, skuId)
            },
            openSkus = {
                SkusListFragment.newInstance(it)
                    .show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "SkusListFragment"
                    )
            },
            currency = currency,
            showAdd = true,
            showNetworkError = {
                coroutineScope.launch {
                    // show is a suspend call, so it runs in a coroutine launched on the passed
                    // scope.
                    noNetworkBottomSheet.show()
                }
            }
        )
    }
}

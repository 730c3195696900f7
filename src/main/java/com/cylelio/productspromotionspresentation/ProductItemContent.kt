/*
 * Renders one product of a paged list as a ProductCard in a lazy grid and wires each card
 * callback. A click opens product details, and cart adds and updates go to ProductPromotionVM.
 * Choosing a SKU opens a SkusListFragment dialog, and a network error shows a bottom sheet. The
 * class captures its dependencies once, and invoke is then called for each grid cell with that
 * cell's index.
 */
package com.cylelio.productspromotionspresentation

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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

class ProductItemContent(
    private val products: LazyPagingItems<ProductModel>,
    private val currency: String,
    private val context: Context,
    private val vm: ProductPromotionVM,
    private val coroutineScope: CoroutineScope,
    private val noNetworkBottomSheet: ModalBottomSheetState
) {

    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int
    ) {
        // Reading a LazyPagingItems slot also tells the pager which position is shown, and the
        // item must be non-null here or this line throws.
        val product = products[index]!!
        // Missing product or default-SKU ids become empty strings, and openSkus requires the
        // context to be an AppCompatActivity.
        ProductCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            product = product,
            onProductClicked = { _, _ ->
                context.startActivity(
                    NavigationActions.getStartIntentForProductDetails(
                        context,
                        product.id.orEmpty(),
                        product.defaultSku?.id.orEmpty()
                    )
                )
            },
            addToCart = { sku, quantity ->
                vm.addItemToCart(sku, quantity)
            },
            updateProductInCart = { orderLineId, skuId, quantity ->
                vm.updateItem(orderLineId, quantity, skuId)
            },
            openSkus = {
                val dialog = SkusListFragment.newInstance(it)
                dialog.show(
                    (context as AppCompatActivity).supportFragmentManager,
                    "SkusListFragment"
                )
            },
            currency = currency,
            showNetworkError = {
                coroutineScope.launch {
                    // ModalBottomSheetState.show suspends while the sheet animates, so it runs in
                    // a launched coroutine rather than directly in the callback.
                    noNetworkBottomSheet.show()
                }
            }
        )
    }
}

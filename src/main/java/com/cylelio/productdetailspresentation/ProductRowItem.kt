/*
 * Renders a horizontal row of product cards inside one lazy grid item and sends each card's
 * actions outward. Taps start the product details activity. Cart adds call addItemToCart with true
 * as its third argument, and quantity changes call updateItem with quickAdd = true. Choosing
 * options shows a SkusListFragment. Network errors open the given bottom sheet through the
 * supplied coroutine scope. Currency is read from the view state, so cards show the currency of
 * the state passed in on each recomposition.
 */
package com.cylelio.productdetailspresentation

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.followstores.ProductModel
import com.cylelio.productsuicomponents.compose.ProductCard
import com.cylelio.skuspresentation.SkusListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One grid item holding a horizontal row of product cards. context must be an
 * AppCompatActivity, because choosing options casts it to reach the fragment manager. Any other
 * Context throws ClassCastException.
 */
@Composable
internal fun LazyGridItemScope.SimilarProducts(
    items: List<ProductModel>,
    viewState: ProductDetailsVM.ViewState,
    context: Context,
    viewModel: ProductDetailsVM,
    coroutinesScope: CoroutineScope,
    noNetworkBottomSheet: ModalBottomSheetState
) {
    // spacedBy(0.dp) adds no gap of its own, so the space between cards comes only from each
    // card's 4x end padding. The row also has an 8x start inset and a larger 10x bottom gap.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(
            start = CircleTheme.spacings.space8x,
            top = CircleTheme.spacings.space4x,
            bottom = CircleTheme.spacings.space10x
        ),
        horizontalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // Items are given by index with no key. An empty list leaves the padded row with no cards.
        items(items.size) { index ->
            val item = items[index]
            // A missing product id or default SKU id is sent to the details screen as an empty
            // string, and navigation still happens. updateItem takes its arguments as
            // (orderLineId, quantity, skuId), which is not the callback's order. Each card is
            // 128dp wide with height IntrinsicSize.Max. showNetworkError launches show() in the
            // coroutine scope because showing the sheet is a suspend call.
            ProductCard(
                modifier = Modifier
                    .padding(end = CircleTheme.spacings.space4x)
                    .width(128.dp)
                    .height(IntrinsicSize.Max),
                product = item,
                onProductClicked = { _, _ ->
                    context.startActivity(
                        NavigationActions.getStartIntentForProductDetails(
                            context = context,
                            productId = item.id ?: "",
                            skuId = item.defaultSku?.id ?: ""
                        )
                    )
                },
                addToCart = { sku, quantity ->
                    viewModel.addItemToCart(sku, quantity, true)

                },
                updateProductInCart = { orderLineId, skuId, quantity ->
                    viewModel.updateItem(orderLineId, quantity, skuId, quickAdd = true)
                },
                openSkus = {
                    val skusListFragment = SkusListFragment.newInstance(it)
                    skusListFragment.show((context as AppCompatActivity).supportFragmentManager, "SkusListFragment")
                },
                currency = viewState.currency,
                showNetworkError = {
                    coroutinesScope.launch { noNetworkBottomSheet.show() }
                }
            )
        }
    }
}

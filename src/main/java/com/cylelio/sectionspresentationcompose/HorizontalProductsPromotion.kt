/*
 * Shows a promotion section: a header with a view-all action that opens the promotion details
 * screen, then a horizontal lazy row of product cards with duplicate ids removed. A LaunchedEffect
 * watches the row's list state and sets a remembered flag. While that flag is set, the row gets an
 * extra trailing spacer item. Clicking a card opens product details, and the cart and
 * network-error callbacks go unchanged to every card. SKU selection shows SkusListFragment through
 * the host activity's fragment manager, so the context must be an AppCompatActivity or the cast
 * throws.
 */
package com.cylelio.sectionspresentationcompose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.Sku
import com.cylelio.productsuicomponents.compose.ProductCard
import com.cylelio.skuspresentation.SkusListFragment

/**
 * id is used only as the promotionId for the view-all navigation, while title serves as both the
 * header text and the details page title.
 */
@Composable
fun HorizontalProductsPromotion(
    modifier: Modifier = Modifier,
    items: List<ProductModel>,
    title: String,
    id: String,
    onAddCartItem: (Sku, quantity: Int) -> Unit,
    onUpdateCartItem: (String, String, Int) -> Unit,
    currency: String,
    showNetworkError: () -> Unit
) {
    val context = LocalContext.current
    // One size is used for both the card width and its image container, so the image box is square
    // and as wide as the card.
    val itemImageContainerSize = 135.dp
    val state = rememberLazyListState()
    // Changing this flag recomposes the LazyRow, which adds or removes the trailing spacer item.
    val showEndPadding = remember { mutableStateOf(false) }
    // Show the trailing spacer once one of the last two items becomes visible
    LaunchedEffect(state) {
        snapshotFlow {
            // snapshotFlow emits only when this index changes, so ordinary scrolling within the
            // same last item does not re-run the check.
            state.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }.collect { lastVisibleItemIndex ->
            val totalItemsCount = state.layoutInfo.totalItemsCount
            // With 10 products, index 8 or 9 sets the flag. Once the spacer is added, the count
            // becomes 11 and the threshold becomes 9. An empty row gives null and keeps the flag
            // false.
            showEndPadding.value = lastVisibleItemIndex != null && lastVisibleItemIndex >= totalItemsCount - 2
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's action opens promotion details for this section's id and title.
        ViewAll(title) {
            context.startActivity(
                NavigationActions.getStartIntentForProductPromotionDetails(
                    context = context,
                    promotionId = id,
                    pageTitle = title
                )
            )
        }
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            state = state,
            contentPadding = PaddingValues(end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space3x),
        ) {
            // distinctBy keeps the first product for each id. All products with a null id share
            // one key, so only the first of them survives, and the index fallback key applies to
            // that one alone.
            val finalProducts = items.distinctBy { it.id }
            // Keying by the product id keeps each card's state with its product when the list
            // changes.
            itemsIndexed(finalProducts, key = { index, item -> item.id ?: index }) { index, product ->
                ProductCard(
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) CircleTheme.spacings.space8x else 0.dp,
                            end = CircleTheme.spacings.space5x,
                        )
                        .width(itemImageContainerSize)
                        .wrapContentHeight(),
                    imageContainerModifier = Modifier.size(itemImageContainerSize),
                    product = product,
                    onProductClicked = { _, _ ->
                        context.startActivity(
                            NavigationActions.getStartIntentForProductDetails(
                                context = context,
                                productId = product.id ?: "",
                                skuId = product.defaultSku?.id ?: ""
                            )
                        )
                    },
                    addToCart = onAddCartItem,
                    updateProductInCart = onUpdateCartItem,
                    openSkus = { products ->
                        SkusListFragment.newInstance(products).show(
                            (context as AppCompatActivity).supportFragmentManager,
                            "SkusListFragment"
                        )
                    },
                    currency = currency,
                    showNetworkError = showNetworkError
                )
            }
            // The spacer is half the screen width, for example 180dp on a 360dp-wide screen. It
            // adds room to scroll past the last card and is only 1dp tall, so it does not change
            // the row's height.
            if (showEndPadding.value) {
                item {
                    Spacer(
                        modifier = Modifier
                            .width((LocalConfiguration.current.screenWidthDp / 2).dp)
                            .height(1.dp)
                    )
                }
            }
        }
    }
}

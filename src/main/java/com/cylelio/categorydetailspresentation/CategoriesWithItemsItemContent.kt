/*
 * Draws one lazy-grid cell by taking the item at the given position in the view state's mixed list
 * and choosing how to show it from the item's runtime type. For products, each card callback is a
 * small callable object built from the caller's context, view model, coroutine scope or no-network
 * sheet state, and the currency string is passed through unchanged.
 */
package com.cylelio.categorydetailspresentation

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.followstores.ProductModel
import com.cylelio.productsuicomponents.compose.ProductCard
import kotlinx.coroutines.CoroutineScope

// Grid cell: a String is a category heading, a ProductModel is a product card.
@Composable
internal fun LazyGridItemScope.CategoriesWithItemsItemContent(
  index: Int,
  viewState: CategoryDetailsVM.ViewState,
  currency: String,
  context: Context,
  vm: CategoryDetailsVM,
  coroutinesScope: CoroutineScope,
  noNetworkBottomSheet: ModalBottomSheetState,
) {
  // The index must point inside itemsWithCategories; an item that is neither a String nor a
  // ProductModel falls to the empty else branch, so that cell shows nothing.
  when (val item = viewState.itemsWithCategories[index]) {
    is String -> {
      // The heading fills the cell's width and takes only the height its text needs; text too long
      // for the space ends in an ellipsis.
      Text(
          text = item,
          modifier = Modifier.fillMaxWidth().wrapContentHeight(),
          color = CircleTheme.colors.black,
          textAlign = TextAlign.Start,
          overflow = TextOverflow.Ellipsis,
          style = CircleTheme.newTypography.headingSm)
    }
    is ProductModel -> {
      // Each action wraps only the dependency it needs. The no-network action gets the coroutine
      // scope because showing a ModalBottomSheetState suspends.
      ProductCard(
          modifier = Modifier.fillMaxWidth().wrapContentHeight(),
          product = item,
          onProductClicked = ProductDetailsNavigation(context, item),
          addToCart = AddToCartAction(vm),
          updateProductInCart = UpdateItemAction(vm),
          openSkus = ShowSkusAction(context),
          currency = currency,
          showNetworkError = NoNetworkSheetAction(coroutinesScope, noNetworkBottomSheet))
    }
    else -> {}
  }
}

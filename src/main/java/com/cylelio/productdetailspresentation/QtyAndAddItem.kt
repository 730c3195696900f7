/*
 * Renders a product's price and its add-to-cart control as a card, switching between a single add
 * button and a quantity stepper. QtyAddItem picks the branch from its quantity state and loading
 * flag, and wraps each price view in CouponBadgeContainer. Every requested quantity goes through a
 * network check before it reaches updateItem; a failed check calls showNetworkError instead. The
 * quantity state is keyed to initQty, and nothing here assigns it, so the shown count changes only
 * when a new initQty arrives. UpdateCountViews holds a separate plus/minus stepper with its own
 * limits.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.cui_compose.ProductDetailsPriceView
import com.cylelio.cui_compose.ProductDetailsPriceViewLayout
import com.cylelio.cui_compose.ProductPriceViewType
import com.cylelio.cui_compose.QuickAddCompose
import com.cylelio.models.product.Sku
import com.cylelio.productsuicomponents.compose.CompactCodeCoupon

/**
 * Sample state for the design preview. With initQty 0 and loading false, the add-button branch
 * renders. isBadgeCoupon is true, but the DEFAULT price type keeps the coupon badge hidden.
 */
@Preview(showBackground = true)
@Composable
fun QtyAddItemPreview() {
  QtyAddItem(
      modifier = Modifier,
      initQty = 0,
      maxQty = 10,
      price = 0.0,
      inCart = false,
      loading = false,
      sku = null,
      discountBadge = "20%",
      currency = "",
      priceViewType = ProductPriceViewType.DEFAULT,
      isStockAvailable = true,
      isBadgeCoupon = true,
      showNetworkError = { Unit },
      updateItem = {},
  )
}

/**
 * maxQty caps only increases: a requested qty above both maxQty and the current count is dropped,
 * while a decrease is passed on even from above the cap. When a sku is present, its price
 * overrides the price argument for the shown amount.
 */
@Composable
fun QtyAddItem(
    modifier: Modifier = Modifier,
    initQty: Int,
    maxQty: Int,
    price: Double,
    inCart: Boolean,
    loading: Boolean = false,
    sku: Sku?,
    discountBadge: String?,
    currency: String,
    priceViewType: ProductPriceViewType,
    isStockAvailable: Boolean,
    isBadgeCoupon: Boolean,
    showNetworkError: () -> Unit,
    updateItem: (qty: Int) -> Unit,
) {
  // Re-created whenever the initial quantity changes.
  var count by remember(initQty) { mutableStateOf(initQty) }
  // Needed for the network check inside the stepper's updateCart callback.
  val context = LocalContext.current
  // Only the top corners take the theme's medium rounding; the copy below squares off the bottom
  // two.
  val shape = CircleTheme.shapes.medium
  Card(
      modifier = modifier.fillMaxWidth().wrapContentHeight(),
      shape =
          shape.copy(
              bottomEnd = CornerSize(0.dp),
              bottomStart = CornerSize(0.dp),
          ),
      backgroundColor = CircleTheme.colors.white,
      contentColor = CircleTheme.colors.white,
      elevation = CircleTheme.spacings.space5x,
  ) {
    // Vertical padding comes from the theme, and whichever branch renders below is centred
    // horizontally.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = CircleTheme.spacings.space5x,
                    bottom = CircleTheme.spacings.space5x,
                ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The add button shows only at zero with nothing pending. For example, count 0 with loading
      // true falls through to the stepper so its loading state can show, and any count above 0
      // also shows the stepper.
      if (count == 0 && !loading) {
        InitialAddButton(
            count,
            updateItem,
            inCart,
            price,
            sku,
            currency,
            priceViewType,
            discountBadge,
            isStockAvailable,
            isBadgeCoupon,
            showNetworkError,
        )
      } else {
        // Row for the in-cart state, with the price first and the stepper second. Example of its
        // updateCart guard with maxQty 10: at count 10 a request for 11 is dropped; at count 12 a
        // request for 11 passes the guard because it is not above the current count.
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        end = CircleTheme.spacings.space8x,
                        top = CircleTheme.spacings.space8x,
                        bottom = CircleTheme.spacings.space8x,
                    ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
          // Same wrapper as the add-button branch, so the coupon badge follows the same three
          // conditions in both states.
          CouponBadgeContainer(isBadgeCoupon, isStockAvailable, priceViewType) {
            // The sku's price and sale price win when present; with no sku the price argument is
            // shown and salePrice becomes 0.0. Unlike the add-button branch, no out-of-stock flag
            // is passed to this price view.
            ProductDetailsPriceView(
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                price = sku?.price ?: price,
                salePrice = sku?.salePrice ?: 0.0,
                discountBadge = discountBadge ?: "",
                currency = currency,
                layout = ProductDetailsPriceViewLayout.VERTICAL,
                priceColor = CircleTheme.colors.black,
                priceViewTextStyle =
                    CircleTheme.newTypography.headingMd.copy(
                        fontSize = 24.sp,
                    ),
                priceViewType = priceViewType,
            )
          }
          // Quantity changes reach updateItem only when the network check passes; otherwise
          // showNetworkError runs and the displayed count stays as it was. There is no SKU choice
          // here, so openSkus does nothing.
          QuickAddCompose(
              modifier = Modifier.height(52.dp),
              count = count,
              loading = loading,
              hasMultipleSkus = false,
              openSkus = {},
              updateCart = { qty ->
                if (qty > maxQty && qty > count)
                    Unit
                else if (isConnectedToNetwork(context))
                    updateItem(qty)
                else
                    showNetworkError()
              },
              showNetworkError = showNetworkError,
          )
        }
      }
    }
  }
}

/**
 * Shown while the quantity is zero. It never changes the count itself; it only asks updateItem for
 * quantity 1 and leaves the displayed state to follow initQty from the caller.
 */
@Composable
private fun InitialAddButton(
    count: Int,
    updateItem: (qty: Int) -> Unit,
    inCart: Boolean,
    price: Double?,
    product: Sku?,
    currency: String,
    priceViewType: ProductPriceViewType,
    discountBadge: String?,
    isStockAvailable: Boolean,
    isBadgeCoupon: Boolean,
    showNetworkError: () -> Unit
) {
  // Used by the click handler's network check.
  val context = LocalContext.current
  // Uses the same padding and arrangement as the stepper row in QtyAddItem.
  Row(
      modifier =
          Modifier.fillMaxWidth()
              .padding(
                  start = CircleTheme.spacings.space8x,
                  end = CircleTheme.spacings.space8x,
                  top = CircleTheme.spacings.space8x,
                  bottom = CircleTheme.spacings.space8x,
              ),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    CouponBadgeContainer(isBadgeCoupon, isStockAvailable, priceViewType) {
      // Price falls back from the sku to the nullable price argument through orZero. Only this
      // branch passes the out-of-stock state to the price view.
      ProductDetailsPriceView(
          modifier = Modifier.wrapContentWidth().wrapContentHeight(),
          price = product?.price ?: price.orZero(),
          salePrice = product?.salePrice ?: 0.0,
          discountBadge = discountBadge ?: "",
          currency = currency,
          layout = ProductDetailsPriceViewLayout.VERTICAL,
          priceColor = CircleTheme.colors.black,
          isOutOfStock = !isStockAvailable,
          priceViewTextStyle =
              CircleTheme.newTypography.headingMd.copy(
                  fontSize = 24.sp,
              ),
          priceViewType = priceViewType,
      )
    }
    // Stock changes the colour and label. A click requests quantity 1 only when the item is in
    // stock and the network check passes.
    Button(
        onClick = {
          if (!isStockAvailable)
              Unit
          else if (isConnectedToNetwork(context))
              updateItem(1)
          else
              showNetworkError()
        },
        modifier = Modifier.wrapContentWidth().height(52.dp),
        shape = CircleTheme.shapes.circle,
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor =
                    if (!isStockAvailable) CircleTheme.colors.greyBorder else CircleTheme.colors.primary,
            ),
        contentPadding =
            PaddingValues(
                horizontal = CircleTheme.spacings.space12x,
                vertical = 17.dp,
            ),
    ) {
      // Label and text colour follow stock the same way as the background: grey text on grey when
      // out of stock, white text on the primary colour otherwise.
      Text(
          text =
              stringResource(
                  id = if (!isStockAvailable) R.string.out_of_the_stock else R.string.add_to_basket),
          modifier = Modifier.wrapContentWidth().wrapContentWidth(),
          color =
              if (!isStockAvailable) CircleTheme.colors.greyNotSelected else CircleTheme.colors.white,
          textAlign = TextAlign.Center,
          style =
              CircleTheme.newTypography.bodyMdBold.copy(
                  fontSize = 18.sp,
              ),
      )
    }
  }
}

/**
 * Stacks an optional coupon badge above the given price content, both aligned to the start. The
 * badge needs all three conditions: isBadgeCoupon, stock available and the COUPON price type. For
 * example, a COUPON item that is out of stock shows only the content.
 */
@Composable
fun CouponBadgeContainer(
    isBadgeCoupon: Boolean,
    isStockAvailable: Boolean,
    priceViewType: ProductPriceViewType,
    content: @Composable () -> Unit
) {
  Column(
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
  ) {
    if (isBadgeCoupon && isStockAvailable && priceViewType == ProductPriceViewType.COUPON) {
      CompactCodeCoupon(
          modifier = Modifier.padding(bottom = CircleTheme.spacings.space4x),
          text = stringResource(R.string.coupon),
      )
    }
    // Content renders whether or not the badge does.
    content()
  }
}

/**
 * Plus/minus stepper with its own bounds: minus is enabled only above 0 and plus only below
 * maxQty, and each click requests the count minus or plus one. Unlike QtyAddItem, an offline click
 * does nothing, since there is no error callback here.
 */
@Composable
private fun UpdateCountViews(
    modifier: Modifier,
    count: Int,
    updateItem: (qty: Int) -> Unit,
    loading: Boolean,
    maxQty: Int,
) {
  val context = LocalContext.current
  // The modifier argument goes to the inner Row, not to this Card, which always uses its fixed
  // height and side padding.
  Card(
      modifier =
          Modifier.wrapContentWidth()
              .height(50.dp)
              .padding(
                  start = CircleTheme.spacings.space13x,
                  end = CircleTheme.spacings.space13x,
              ),
      backgroundColor = CircleTheme.colors.white,
      contentColor = CircleTheme.colors.white,
      elevation = 5.dp,
  ) {
    Row(
        modifier = modifier.wrapContentWidth().wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // With count 0 the button is disabled and its label greys out; at count 3 an online click
      // requests 2.
      Button(
          onClick = {
            if (isConnectedToNetwork(context)) updateItem(count - 1)
          },
          modifier = Modifier.padding(2.dp).width(60.dp).height(50.dp),
          enabled = count > 0,
          elevation = null,
          colors =
              ButtonDefaults.buttonColors(
                  backgroundColor = CircleTheme.colors.white,
                  disabledBackgroundColor = CircleTheme.colors.greyLight,
              ),
      ) {
        Text(
            text = "-",
            color = if (count > 0) CircleTheme.colors.black else CircleTheme.colors.greyNotSelected,
        )
      }

      // Swaps the count text for a spinner while loading, fading over 200 ms.
      Crossfade(
          targetState = loading,
          modifier = Modifier.wrapContentWidth().fillMaxHeight(),
          animationSpec = tween(200),
      ) { isLoading ->
        if (isLoading) CircularProgressIndicator() else Text(text = count.toString())
      }
      // count < maxQty is checked in onClick as well as in enabled. With maxQty 10, count 9
      // requests 10, and count 10 disables the button.
      Button(
          onClick = {
            if (count < maxQty && isConnectedToNetwork(context)) updateItem(count + 1)
          },
          modifier = Modifier.padding(2.dp).width(60.dp).height(50.dp),
          enabled = count < maxQty,
          elevation = null,
          colors =
              ButtonDefaults.buttonColors(
                  backgroundColor = CircleTheme.colors.white,
                  disabledBackgroundColor = CircleTheme.colors.greyBackground,
              ),
      ) {
        Text(text = "+")
      }
    }
  }
}

/*
 * Renders one product tile in Jetpack Compose. The tile is a square image card with overlays: a
 * discount, coupon or attribute badge at top start, a quick-add control at bottom end and an
 * origin-country flag at top end. Below the card come optional out-of-stock and age-restricted
 * labels, the product name and the price. Cart state comes from the cartProducts State and is
 * matched to the product by productId to get the displayed quantity and the loading flags. A
 * quick-add tap first marks the default SKU as loading in CartCache, then calls addToCart or
 * updateProductInCart. The choice depends on whether CartCache already holds an entry with a
 * productId for that SKU. Every other action goes out through the callbacks, and private
 * composables draw the image, the attribute strip and the status labels.
 */
package com.cylelio.productsuicomponents.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.cart.CartCache
import com.cylelio.cart.CartProduct
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.LocalTypography
import com.cylelio.cui.R
import com.cylelio.cui_compose.PriceView
import com.cylelio.cui_compose.PriceViewLayout
import com.cylelio.cui_compose.QuickAddCompose
import com.cylelio.models.ProductAttributes
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.followstores.StockMode
import com.cylelio.models.product.Sku

/**
 * The default for cartProducts collects CartCache.cartItems inside this composable's own
 * composition. A caller can pass an existing State to supply a different list. Clicks, cart
 * changes, SKU selection and network errors are not handled here; each goes to the matching
 * callback.
 */
@Composable
fun ProductCard(
    modifier: Modifier = Modifier,
    imageContainerModifier: Modifier = Modifier,
    product: ProductModel,
    onProductClicked: (productId: String, skuId: String?) -> Unit,
    addToCart: (Sku, Int) -> Unit,
    updateProductInCart: (orderLineId: String, skuId: String, qty: Int) -> Unit,
    openSkus: (productId: String) -> Unit,
    currency: String,
    showAdd: Boolean = true,
    cartProducts: State<List<CartProduct>> = CartCache.cartItems.collectAsState(),
    showNetworkError: () -> Unit
) {

    // Takes the first cart entry whose productId equals the product id. When the product is not in
    // the cart this is null, so qty falls back to 0 and loading stays null.
    val cartProduct = cartProducts.value.firstOrNull { it.productId == product.id }
    // Per-SKU stock counts the whole product in the cart, otherwise only the default SKU
    val qty = if (product.stockMode == StockMode.PER_SKU) {
        cartProduct?.totalQty
    } else {
        cartProduct?.skus?.get(product.defaultSku?.id)?.qty
    } ?: 0

    // Nullable flag; only an explicit true counts as loading further down, so a missing cart entry
    // never shows the spinner.
    val loading = cartProduct?.loading
    // The whole column is clickable. The click passes the product id, or an empty string when it
    // is null, together with the default SKU id, which may be null.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onProductClicked(product.id.orEmpty(), product.defaultSku?.id)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // aspectRatio(1f) makes the image area square at whatever width it gets. When the product
        // is out of stock, alpha 0.5 dims everything in this box, overlays and quick-add area
        // included.
        Box(
            modifier = imageContainerModifier
                .aspectRatio(1f)
                .alpha(if (product.isOutOfStock) 0.5f else 1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The card's content is clipped to a copy of the theme's medium shape with all four
            // corners set to 15dp, while the card itself is drawn with the unmodified medium
            // shape.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleTheme.shapes.medium.copy(CornerSize(15.dp))),
                shape = CircleTheme.shapes.medium,
                backgroundColor = CircleTheme.colors.tintsBeige,
                elevation = 0.dp
            ) {

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The image is inset by space5x on every side, and inside that area it is
                    // stretched to fill.
                    ProductImage(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(CircleTheme.spacings.space5x)
                            .align(Alignment.Center),
                        model = product
                    )

                    // Inside this block the name refers to this overlay modifier, not to the
                    // function's modifier parameter. align needs the enclosing BoxScope, so the
                    // value has to be built here.
                    val modifier = Modifier
                        .padding(
                            start = CircleTheme.spacings.space2x,
                            top = CircleTheme.spacings.space2x
                        )
                        .align(Alignment.TopStart)

                    // Only one top-start overlay is shown, picked in priority order: discount
                    // badge, then coupon, then attributes. The first two also need stockAvailable.
                    // For example, with stock available, an empty discountBadge and a non-null
                    // coupon badge, the coupon is shown; without stock, the attributes are shown.
                    if (product.stockAvailable && !product.discountBadge.isNullOrEmpty()) {
                        DiscountBadgeSmall(
                            modifier,
                            product.discountBadge ?: ""
                        )
                    } else if (product.badgeCoupon?.badge != null && product.stockAvailable) {
                        CompactCodeCoupon(
                            modifier = modifier,
                            text = product.badgeCoupon?.badge?.compact ?: "",
                        )
                    } else {
                        // When the product has no attribute list, an empty list is passed, and
                        // ProductAttributes then draws nothing.
                        ProductAttributes(
                            modifier = modifier,
                            productAttributes = product.productAttributesValues
                                ?: emptyList()
                        )
                    }

                    // The quick-add control appears only when the caller allows it and the product
                    // is not out of stock.
                    if (showAdd && !product.isOutOfStock) {
                        // Falls back to an empty string when there is no default SKU, so the
                        // loading lookup below just finds no match.
                        val id = product.defaultSku?.id ?: ""

                        // Searches every cart product, not only the entry matched above, for an
                        // SKU entry under the default SKU id whose isLoading is true.
                        val isSkuLoading = cartProducts.value.any { cartProduct ->
                            cartProduct.skus?.get(id)?.isLoading == true
                        }

                        // The spinner needs both the SKU-level flag and the product-level loading
                        // flag. hasMultipleSkus needs more than one SKU and PER_SKU stock mode.
                        QuickAddCompose(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(
                                    start = CircleTheme.spacings.space3x,
                                    end = CircleTheme.spacings.space3x,
                                    bottom = CircleTheme.spacings.space3x
                                ),
                            count = qty,
                            loading = isSkuLoading && loading == true,
                            hasMultipleSkus = product.skusCount > 1 && product.stockMode == StockMode.PER_SKU,
                            openSkus = {
                                openSkus(product.id ?: "")
                            },
                            updateCart = {
                                CartCache.updateItemLoadingState(product.defaultSku?.id ?: "")

                                val cachedProduct = CartCache.find(product.defaultSku?.id ?: "")

                                if (cachedProduct?.productId == null) {
                                    // Reached when the cache has no entry, or no productId, for
                                    // the default SKU. The Int is the quantity from
                                    // QuickAddCompose. Nothing is added when there is no
                                    // default SKU.
                                    product.defaultSku?.let { sku -> addToCart(sku, it) }
                                } else {
                                    // An existing cart entry is updated through the order line the
                                    // cache holds for the default SKU.
                                    updateProductInCart(
                                        cachedProduct.skus[product.defaultSku!!.id]!!.orderLineId,
                                        product.defaultSku!!.id,
                                        it
                                    )
                                }
                            },
                            showNetworkError = showNetworkError
                        )
                    }

                    // The flag badge is drawn only when originCountry is non-null. A null assetUrl
                    // is replaced by an empty string as the request data.
                    product.originCountry?.let {
                        Row(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(
                                    top = CircleTheme.spacings.space2x,
                                    end = CircleTheme.spacings.space2x
                                )
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .clip(
                                    shape = CircleTheme.shapes.small.copy(
                                        CornerSize(
                                            CircleTheme.spacings.space3x
                                        )
                                    )
                                )
                                .background(CircleTheme.colors.white, CircleTheme.shapes.small),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // No imageLoader is passed to this painter, unlike ProductImage, which
                            // uses CircleTheme.imageLoader. The flag crossfades in and has no
                            // placeholder.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    ImageRequest.Builder(LocalContext.current)
                                        .data(data = product.originCountry?.assetUrl ?: "")
                                        .crossfade(true)
                                        .build()
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        CircleTheme.spacings.space1x
                                    )
                                    .size(CircleTheme.spacings.space10x)
                            )
                        }
                    }


                }


            }
        }

        // Each optional label below the card comes with its own space4x spacer above it, so
        // omitting a label also removes its gap.
        if (product.isOutOfStock) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CircleTheme.spacings.space4x)
            )
            OutOfStock(
                modifier = Modifier
            )
        }

        // ageRestricted is nullable, so both null and false hide the label.
        if (product.ageRestricted == true) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(CircleTheme.spacings.space4x)
            )

            AgeRestricted(
                Modifier
            )
        }


        // This gap separates the card, or the last label shown, from the product name.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space4x)
        )

        // Because softWrap is false, the name breaks only at explicit newlines, and maxLines 2
        // counts those lines. Text wider than the column is ellipsized.
        Text(
            text = product.name,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space1x,
                    end = CircleTheme.spacings.space1x,
                ),
            color = CircleTheme.colors.black,
            lineHeight = 16.sp,
            softWrap = false,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.bodyXsRegular,
            textAlign = TextAlign.Start
        )


        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space4x)
        )

        // Without a default SKU, both prices fall back to 0.0. The colour is passed as null when
        // stockAvailable is true and grey otherwise. Out-of-stock status is passed separately from
        // isOutOfStock, which is a different field from stockAvailable.
        PriceView(
            modifier = Modifier
                .padding(
                    start = CircleTheme.spacings.space1x,
                    end = CircleTheme.spacings.space1x
                ),
            price = product.defaultSku?.price ?: 0.0,
            salePrice = product.defaultSku?.salePrice ?: 0.0,
            currency = currency,
            layout = PriceViewLayout.HORIZONTAL,
            color = if (product.stockAvailable) null else CircleTheme.colors.greyText,
            isOutOfStock = product.isOutOfStock
        )

        // Trailing space4x gap at the bottom of the tile.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space4x)
        )
    }


}

/**
 * Loads model.image through CircleTheme.imageLoader, shows the product placeholder drawable until
 * the image arrives, and uses the product description as the accessibility label.
 */
@Composable
private fun ProductImage(
    modifier: Modifier = Modifier,
    model: ProductModel
) {
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data = model.image)
                .placeholder(R.drawable.product_place_holder)
                .crossfade(true)
                .build(),
            imageLoader = CircleTheme.imageLoader
        ),
        contentDescription = model.description,
        modifier = modifier,
        contentScale = ContentScale.FillBounds
    )
}

/**
 * The padding before the background acts as an outer margin. The padding after it insets the white
 * text inside the black pill, so reordering these modifiers changes the look.
 */
@Composable
private fun AgeRestricted(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.twenty_two_plus_years),
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space1x,
                end = CircleTheme.spacings.space1x
            )
            .wrapContentWidth()
            .wrapContentHeight()
            .background(CircleTheme.colors.black, CircleTheme.shapes.small)
            .padding(
                start = CircleTheme.spacings.space4x,
                end = CircleTheme.spacings.space4x,
                top = CircleTheme.spacings.space2x,
                bottom = CircleTheme.spacings.space2x
            ),
        color = CircleTheme.colors.white,
        textAlign = TextAlign.Center,
        style = CircleTheme.typography.bodyCaption,
        softWrap = false,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Draws a blue pill holding each attribute as value plus optional label, with thin white dividers
 * in between.
 */
@Composable
private fun ProductAttributes(
    modifier: Modifier = Modifier,
    productAttributes: List<ProductAttributes> = emptyList()
) {
    // An empty list returns before any layout is emitted, so no empty blue pill appears.
    if (productAttributes.isEmpty()) {
        return
    }

    // Read outside remember because its calculation lambda cannot make composable calls, and
    // CompositionLocal.current is one.
    val typography = LocalTypography.current

    // Keyed on the list, so the annotated strings are rebuilt only when a different or unequal
    // list arrives, not on every recomposition.
    val fields = remember(productAttributes) {
        productAttributes.map { productAttribute ->
            buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        fontSize = 10.sp,
                        fontFamily = typography.bodyCaption.fontFamily
                    )
                ) {
                    append(productAttribute.value.toString())
                }

                val label = productAttribute.productAttribute?.name
                if (!label.isNullOrEmpty()) {
                    withStyle(
                        SpanStyle(
                            fontSize = 8.sp,
                            fontFamily = typography.bodyCaption.fontFamily
                        )
                    ) {
                        append(" $label")
                    }
                }
            }
        }
    }

    Box(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .background(CircleTheme.colors.coolBlue, CircleTheme.shapes.small)
            .padding(CircleTheme.spacings.space3x)
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space2x,
                    end = CircleTheme.spacings.space2x
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The span styles set their own font sizes, which override the 8sp in this Text's
            // style for the spanned parts.
            fields.forEachIndexed { index, annotatedString ->
                Text(
                    text = annotatedString,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.white,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start,
                    softWrap = false,
                    maxLines = 1,
                    style = CircleTheme.typography.bodyCaption.copy(fontSize = 8.sp)
                )

                // Dividers go only between items, so three attributes get two dividers. Padding is
                // applied before the size and background, so each divider is a 1dp by 5dp white
                // bar with a space2x gap on each side.
                if (index < fields.size - 1) {
                    Spacer(
                        Modifier
                            .padding(
                                start = CircleTheme.spacings.space2x,
                                end = CircleTheme.spacings.space2x
                            )
                            .height(5.dp)
                            .width(1.dp)
                            .background(CircleTheme.colors.white)
                    )
                }
            }
        }
    }
}

/**
 * Grey pill holding the out-of-stock string. As in AgeRestricted, the padding after the background
 * is the inset between the text and the pill edge.
 */
@Composable
private fun OutOfStock(modifier: Modifier) {
    Text(
        text = stringResource(id = R.string.out_of_stock),
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .background(CircleTheme.colors.greyBorder, CircleTheme.shapes.small)
            .padding(
                start = CircleTheme.spacings.space3x,
                top = CircleTheme.spacings.space2x,
                end = CircleTheme.spacings.space3x,
                bottom = CircleTheme.spacings.space2x
            ),
        color = CircleTheme.colors.greyText,
        textAlign = TextAlign.Center,
        style = CircleTheme.newTypography.bodySmRegular,
        softWrap = false,
        overflow = TextOverflow.Ellipsis,
    )
}

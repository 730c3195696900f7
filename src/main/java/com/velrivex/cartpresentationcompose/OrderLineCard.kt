/*
 * Renders one cart order line as a flat white card holding a tappable product image, the line's
 * title beside a quantity stepper, a price row with optional coupon and saving badges, and an
 * age-restriction pill when the product is flagged. It keeps no state of its own, so every user
 * action leaves through the callbacks the caller supplies. Image taps go to onProductClicked,
 * stepper increases go to update, and stepper decreases go either to deleteItem or to update,
 * depending on the quantity the stepper reports.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui.utils.toSavings
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui_compose.PriceView
import com.cylelio.cui_compose.PriceViewLayout
import com.cylelio.cui_compose.DiscountBadgeSmall
import com.cylelio.models.cart.OrderLine
import com.cylelio.productsuicomponents.compose.CompactCodeCoupon

/**
 * The second argument given to update and the only argument given to deleteItem is the SKU id, not
 * the product id, while onProductClicked receives the product id. Both stepper callbacks read
 * orderLine.id with !!, so it must be non-null whenever the stepper fires. currency is passed
 * unchanged to PriceView.
 */
@Composable
internal fun OrderLineCard(
    modifier: Modifier,
    orderLine: OrderLine,
    currency: String,
    update: (itemId: String, productId: String, quantity: Int) -> Unit,
    deleteItem: (productId: String) -> Unit,
    onProductClicked: (String) -> Unit
) {

    // Zero elevation with a white background gives a flat card with no shadow, and its height
    // follows the content.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        backgroundColor = CircleTheme.colors.white,
        elevation = 0.dp
    ) {

        // Stacks the main row above the optional age pill, with space5x padding above and below.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(top = CircleTheme.spacings.space5x, bottom = CircleTheme.spacings.space5x),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The image box has a fixed size and the trailing spacer has a fixed width, so the
            // weighted details column between them takes all the remaining width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before width and height, so the 80dp square sits inside a space5x
                // margin. The border is drawn with shapes.medium before the clip, so only the
                // image content is cut to shapes.large and the border is not.
                Box(
                    modifier = Modifier
                        .padding(
                            CircleTheme.spacings.space5x
                        )
                        .width(80.dp)
                        .height(80.dp)
                        .background(CircleTheme.colors.white)
                        .border(
                            0.5.dp,
                            CircleTheme.colors.greyBorder,
                            CircleTheme.shapes.medium
                        )
                        .clip(CircleTheme.shapes.large),
                    contentAlignment = Alignment.TopStart
                ) {

                    // Coil loads the primary asset URL asynchronously and crossfades it in. The
                    // content description is null when the SKU has no product.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(data = orderLine.sku.primaryAsset?.url).apply(block = {
                                    crossfade(true)
                                }).build()
                        ),
                        contentDescription = orderLine.sku.product?.name,
                        modifier = Modifier
                            .padding(
                                CircleTheme.spacings.space2x
                            )
                            .fillMaxSize()
                            .clickable {
                                // When the product or its id is missing, this sends an empty
                                // string, so the receiver has to handle "".
                                onProductClicked(orderLine.sku.product?.id.orEmpty())
                            }
                    )
                }

                // weight(1f, true) lets this column fill the width left between the image box and
                // the trailing spacer.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true).wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A product whose stockMode is exactly "SHARED" shows the SKU name, and
                        // any other product shows the product name. A null product fails the check
                        // and falls back to the product name, which gives empty text. Long names
                        // are cut at two lines with an ellipsis.
                        Text(
                            text = if (orderLine.sku.product?.stockMode == "SHARED")
                                orderLine.sku.name.orEmpty() else
                                orderLine.sku.product?.name.orEmpty(),
                            modifier = Modifier.wrapContentHeight().fillMaxWidth()
                                .weight(1f, true),
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = CircleTheme.newTypography.bodyMdBold,
                        )

                        Spacer(modifier = Modifier.width(CircleTheme.spacings.space8x))

                        // The box wraps the stepper at its natural size, and the weighted title
                        // gives way to it.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            contentAlignment = Alignment.TopStart
                        ) {

                            // The stepper reports through two callbacks. The increment callback
                            // always calls update, while the decrement callback decides between
                            // removal and update from the value it receives.
                            IncrementDecrement(
                                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                                qty = orderLine.qty,
                                increment = { quantity ->
                                    update(
                                        orderLine.id!!,
                                        orderLine.sku.id.orEmpty(),
                                        quantity
                                    )
                                },
                                decrement = {
                                    if (it <= 0) {
                                        // Example: if a line has qty 1 and the stepper reports 0,
                                        // the line is removed by its SKU id. If it reports 2, the
                                        // result is update(orderLine.id, skuId, 2).
                                        deleteItem(orderLine.sku.id.orEmpty())
                                    } else {
                                        // A positive value from the decrement callback is treated
                                        // as a quantity change, so the line stays in the cart.
                                        update(
                                            orderLine.id!!,
                                            orderLine.sku.id.orEmpty(),
                                            it
                                        )
                                    }
                                })
                        }

                        Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
                    }

                    // space10x of vertical gap separates the title and stepper row from the price
                    // row.
                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space10x))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A missing sale price is passed as zero through orZero, and price is
                        // passed as given. isCart selects the cart variant of PriceView.
                        PriceView(
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            price = orderLine.price,
                            salePrice = orderLine.salePrice.orZero(),
                            currency = currency,
                            layout = PriceViewLayout.HORIZONTAL,
                            isCart = true,
                        )

                        // The coupon chip appears only when a badge object exists. Its text reads
                        // compact again through the same chain, so a badge with no compact value
                        // shows an empty chip.
                        orderLine.sku.product?.badgeCoupon?.badge?.let {
                            CompactCodeCoupon(
                                modifier = Modifier.padding(
                                    start = CircleTheme.spacings.space2x, top = CircleTheme.spacings.space2x
                                ), text = orderLine.sku.product?.badgeCoupon?.badge?.compact.orEmpty(),
                                shape = CircleTheme.shapes.medium
                            )
                        }
                        // A null ratio becomes 0 and hides the badge. The value is truncated, not
                        // rounded: 12.7 shows from "12", and 0.6 passes this check but builds its
                        // text from "0".
                        if (orderLine.savingRatio.orZero() > 0) {
                            // The gap is added only together with the badge, so it leaves no stray
                            // space when there is no saving.
                            Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))
                            DiscountBadgeSmall(
                                modifier = Modifier,
                                coupon = orderLine.savingRatio.orZero().toInt().toString()
                                    .toSavings(),
                                shape = CircleTheme.shapes.medium,
                            )
                        }
                    }

                }
                // Keeps space6x between the details column and the card's right edge.
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space6x))
            }

            // The pill appears only when ageRestricted is exactly true. A null value or a missing
            // product hides it. It aligns to the column's end, under the stepper side.
            if (orderLine.sku.product?.ageRestricted == true) {
                // The first padding acts as an outer margin because it comes before the
                // background. The rounded black background is then drawn, and the second padding
                // is the pill's inner space around the white text.
                Text(
                    text = stringResource(R.string.twenty_two_plus_years),
                    modifier = Modifier
                        .align(Alignment.End)
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(CircleTheme.spacings.space3x)
                        .background(
                            CircleTheme.colors.black,
                            RoundedCornerShape(CircleTheme.spacings.space8x)
                        )
                        .padding(
                            start = CircleTheme.spacings.space5x,
                            top = CircleTheme.spacings.space3x,
                            end = CircleTheme.spacings.space5x,
                            bottom = CircleTheme.spacings.space3x,
                        ),
                    color = CircleTheme.colors.white,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = CircleTheme.typography.body2
                )
            }

        }
    }
}

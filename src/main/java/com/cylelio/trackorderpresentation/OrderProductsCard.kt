/*
 * Renders a bordered card listing the items of an order. A header shows the line count, then one
 * row per OrderLine in list order. Each row shows the quantity badge, the product image, the name
 * and the formatted price. Every row except the last is followed by a divider. Spacing, colours,
 * shapes, typography and the image loader all come from CircleTheme, and the caller passes the
 * currency string into each price.
 */
package com.cylelio.trackorderpresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice
import com.cylelio.models.cart.OrderLine

/**
 * Stateless composable that draws productList in its given order. The caller's modifier is applied
 * before the card's own padding and width, and currency is passed unchanged to formatPrice for
 * every line.
 */
@Composable
fun OrderProductsCard(
    productList: List<OrderLine>,
    modifier: Modifier = Modifier,
    currency: String
) {

    rememberScrollState()
    // The current Android context is read once per composition. It is used both to build each Coil
    // ImageRequest and to format each price.
    val context = LocalContext.current
    // Kept in a local because it is the card's vertical outer padding.
    val space3x = CircleTheme.spacings.space3x
    Card(
        modifier = modifier
            .padding(horizontal = CircleTheme.spacings.space8x, vertical = space3x)
            .fillMaxWidth(),
        shape = CircleTheme.shapes.medium,
        border = BorderStroke(width = 1.dp, color = CircleTheme.colors.greyBorder),
        elevation = 0.dp
    ) {
        // The 16dp inner padding sits inside the card border, so the header and rows never touch
        // the outline.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {

            // The header text is the resource string, a space and the list size in parentheses, so
            // three lines end in "(3)". An empty list still shows the header with "(0)" but no
            // rows.
            Text(
                text = stringResource(id = R.string.purchased_items) + " " + "(${productList.size})",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                style = CircleTheme.newTypography.headingMd,
                textAlign = TextAlign.Start
            )

            // Each OrderLine produces its own Column holding one Row and possibly a divider. The
            // index is needed only to decide whether that divider is drawn.
            productList.forEachIndexed { index, orderLine ->
                Column() {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A fixed 32dp circle with a grey fill and a border. It frames the
                        // quantity so badges line up across rows whatever the number.
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .background(
                                    CircleTheme.colors.greyBackground,
                                    CircleTheme.shapes.circle
                                )
                                .border(
                                    width = 1.dp,
                                    color = CircleTheme.colors.greyBorder,
                                    shape = CircleTheme.shapes.circle
                                )


                        ) {
                            // Shows actualQty as plain text centred in the circle.
                            Text(
                                text = "${orderLine.actualQty}",
                                modifier = Modifier
                                    .wrapContentSize()
                                    .align(Alignment.Center),
                                color = CircleTheme.colors.black,
                                style = CircleTheme.newTypography.bodyMdRegular,
                                textAlign = TextAlign.Center
                            )
                        }
                        // Modifier order matters here. The padding comes first, so the start gap
                        // is not painted white and the 46dp size applies to the image itself. The
                        // clip comes last, so the image content is cut to the rounded shape inside
                        // the drawn border.
                        val imageModifier = Modifier
                            .padding(start = CircleTheme.spacings.space6x)
                            .background(
                                CircleTheme.colors.white
                            )
                            .size(46.dp)
                            .border(
                                BorderStroke(width = 1.dp, color = CircleTheme.colors.tintsBeige),
                                shape = CircleTheme.shapes.medium
                            )
                            .clip(CircleTheme.shapes.medium)
                        // The URL is read through nullable product and primaryAsset, so a missing
                        // product or asset passes null as the data. The drawable placeholder is
                        // shown while a load is pending, and crossfade animates the switch to the
                        // loaded image.
                        val painter = rememberAsyncImagePainter(
                            model = ImageRequest.Builder(context)
                                .data(orderLine.sku.product?.primaryAsset?.url)
                                .placeholder(R.drawable.product_place_holder)
                                .crossfade(true)
                                .build(),
                            imageLoader = CircleTheme.imageLoader
                        )
                        // The image is decorative and has no content description. FillWidth scales
                        // it to the 46dp width.
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = imageModifier,
                            contentScale = ContentScale.FillWidth
                        )


                        // weight(1f) gives the name all the width left after the badge, image and
                        // price, so the price keeps its natural width. Long names wrap to at most
                        // two lines, then end in an ellipsis. A null product shows an empty
                        // string.
                        Text(
                            text = orderLine.sku.product?.name ?: "", modifier = Modifier
                                .weight(1f)
                                .padding(start = CircleTheme.spacings.space6x)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            color = CircleTheme.colors.black,
                            style = CircleTheme.newTypography.bodyMdRegular,
                            textAlign = TextAlign.Start,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )

                        // The price text takes only the width it needs at the row's end.
                        // formatPrice turns the line price into text using the context and the
                        // caller's currency.
                        Text(
                            text = formatPrice(orderLine.price, context, currency),
                            modifier = Modifier
                                .padding(
                                    start = CircleTheme.spacings.space6x
                                )
                                .wrapContentWidth()
                                .wrapContentHeight(),
                            color = CircleTheme.colors.black,
                            style = CircleTheme.newTypography.bodyMdBold,
                            textAlign = TextAlign.End,
                        )


                    }
                    // A divider is drawn only between rows. For a list of size 3, indices 0 and 1
                    // get one and index 2 does not, so nothing trails the last item.
                    if (index != productList.size - 1) {
                        Divider(
                            Modifier.padding(vertical = CircleTheme.spacings.space8x),
                            color = CircleTheme.colors.greyBorder,
                            thickness = 1.dp
                        )
                    }

                }
            }


        }

    }
}

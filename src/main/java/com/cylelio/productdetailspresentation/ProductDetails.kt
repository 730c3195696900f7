/*
 * Renders a product's details block in Jetpack Compose: the name as a heading, an optional
 * description, and a bordered card that pairs origin country with storage condition. Each half of
 * the card is a grey label above a bordered chip holding a remotely loaded icon and a text. All
 * colours, spacings, shapes and type styles come from CircleTheme, so changing the theme restyles
 * every piece here. The composables keep no state of their own beyond the painters Coil remembers,
 * so everything shown derives from the ProductDetailsModel passed in. A second composable draws a
 * dark pill-shaped badge with fixed string-resource text.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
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
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.product.ProductDetailsModel

/**
 * The caller's modifier is applied only to the outer Column; every child starts from a fresh
 * Modifier, so outside padding or sizing never leaks into the inner texts or the card.
 */
@Composable
fun ProductDetails(modifier: Modifier = Modifier, product: ProductDetailsModel){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ){
        Text(
            text = product.name,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.headingMd
        )
        // A blank or whitespace-only description drops both the text and its spacer, so the
        // heading is followed directly by the card's spacer (or by nothing) rather than by an
        // empty gap.
        if(product.description.isNotBlank()){
            Spacer(modifier = Modifier.fillMaxWidth().height(CircleTheme.spacings.space6x))
            Text(
                text = product.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.greyText,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = CircleTheme.newTypography.bodyMdRegular
            )
        }
        // The card appears only when both originCountry and storageCondition are non-null; if
        // either one is missing, neither half is shown, not just the missing one.
        if(product.originCountry != null && product.storageCondition !=null){
            Spacer(modifier = Modifier.fillMaxWidth().height(CircleTheme.spacings.space8x))

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = CircleTheme.shapes.medium,
                backgroundColor = CircleTheme.colors.white,
                border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
                elevation = 0.dp
            ) {
                // The fixed 60.dp height gives the divider Spacer a bounded height for its
                // fillMaxHeight to fill. SpaceAround puts equal space around the two columns and
                // the divider, keeping them evenly spread across the card width.
                Row(
                    modifier = Modifier
                        .padding(vertical = CircleTheme.spacings.space2x)
                        .fillMaxWidth()
                        .height(60.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left half of the card, for the origin country; its layout is mirrored for
                    // storage condition below.
                    Column (horizontalAlignment = Alignment.CenterHorizontally){

                        Text(
                            text = stringResource(R.string.country_origin),
                            modifier = Modifier.wrapContentSize(),
                            color = CircleTheme.colors.greyText,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            style = CircleTheme.newTypography.bodyMdRegular
                        )
                        // The current Context is read here because ImageRequest.Builder needs one
                        // to build the Coil request for the flag or icon image.
                        val context = LocalContext.current
                        // The null fallbacks to empty strings give url and txt non-null types, as
                        // ImageRequest data and Text expect.
                        val url = product.originCountry?.assetUrl ?: ""
                        val txt = product.originCountry?.label ?: ""
                        // The chip's rounded shape is the theme's small shape with every corner
                        // replaced by 6.dp. The same shape is passed to border and clip, so the
                        // outline and the clipped content follow the same curve.
                        Row(
                            modifier = Modifier
                                .padding(top = CircleTheme.spacings.space2x)
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .border(
                                    1.dp,
                                    CircleTheme.colors.greyBorder,
                                    shape = CircleTheme.shapes.small.copy(CornerSize(6.dp))
                                )
                                .clip(CircleTheme.shapes.small.copy(CornerSize(6.dp))),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is a square of space8x per side with space3x padding around
                            // it. contentDescription is null, so accessibility services skip the
                            // image, and the adjacent label text carries the meaning. Crossfade
                            // fades the image in once loading finishes instead of popping in.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    ImageRequest.Builder(context).data(data = url).apply {
                                        crossfade(true)
                                    }.build()
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(all = CircleTheme.spacings.space3x)
                                    .width(CircleTheme.spacings.space8x)
                                    .height(CircleTheme.spacings.space8x)
                            )
                            // There is no start padding because the image's own padding already
                            // separates it from the text; the end padding matches that gap so the
                            // chip looks symmetric.
                            Text(
                                text = txt,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(
                                        top = 3.dp,
                                        end = CircleTheme.spacings.space3x,
                                        bottom = 3.dp
                                    ),
                                color = CircleTheme.colors.black,
                                textAlign = TextAlign.Center,
                                style = CircleTheme.newTypography.bodySmBold.copy(fontSize = 16.sp)
                            )

                        }
                    }
                    // A 1.dp vertical divider between the two halves. Padding comes before
                    // fillMaxHeight, so the divider is shortened by space4x at top and bottom, and
                    // background comes last, so only the remaining 1.dp-wide stripe is painted.
                    Spacer(modifier = Modifier
                        .padding(vertical = CircleTheme.spacings.space4x)
                        .fillMaxHeight()
                        .width(1.dp)
                        .background(CircleTheme.colors.greyBorder))

                    // Right half of the card, for storage condition. It repeats the left half's
                    // layout, so any change to one chip's styling has to be made in both to keep
                    // them matching.
                    Column (horizontalAlignment = Alignment.CenterHorizontally){

                        Text(
                            text = stringResource(R.string.storage_condition),
                            modifier = Modifier.wrapContentSize(),
                            color = CircleTheme.colors.greyText,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            style = CircleTheme.newTypography.bodyMdRegular
                        )
                        // Same Context read as in the left column, needed for this column's image
                        // request.
                        val context = LocalContext.current
                        // Same empty-string fallbacks as the origin country column, for the same
                        // non-null types.
                        val url = product.storageCondition?.assetUrl ?: ""
                        val txt = product.storageCondition?.label ?: ""
                        Row(
                            modifier = Modifier
                                .padding(top = CircleTheme.spacings.space2x)
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .border(
                                    1.dp,
                                    CircleTheme.colors.greyBorder,
                                    shape = CircleTheme.shapes.small.copy(CornerSize(6.dp))
                                )
                                .clip(CircleTheme.shapes.small.copy(CornerSize(6.dp))),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Same image setup as the origin chip: fixed square size, no content
                            // description, crossfade on load.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    ImageRequest.Builder(context).data(data = url).apply {
                                        crossfade(true)
                                    }.build()
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(all = CircleTheme.spacings.space3x)
                                    .width(CircleTheme.spacings.space8x)
                                    .height(CircleTheme.spacings.space8x)
                            )
                            // Same text padding and style as the origin chip's label, so the two
                            // chips line up visually.
                            Text(
                                text = txt,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(
                                        top = 3.dp,
                                        end = CircleTheme.spacings.space3x,
                                        bottom = 3.dp
                                    ),
                                color = CircleTheme.colors.black,
                                textAlign = TextAlign.Center,
                                style = CircleTheme.newTypography.bodySmBold.copy(fontSize = 16.sp)
                            )

                        }
                    }
                }
            }
        }
    }
}


/**
 * Modifier order does the layout here. The first padding sits outside the background and acts as a
 * margin. The background is then painted with a corner radius of space8x, which makes short text
 * look like a pill. The second padding sits inside the painted area and insets the text from the
 * pill's edge.
 */
@Composable
fun AgeRestricted(modifier: Modifier = Modifier){
    Text(
        text = stringResource(R.string.twenty_two_plus_years),
        modifier = modifier
            .padding(start = CircleTheme.spacings.space1x, end = CircleTheme.spacings.space1x)
            .wrapContentWidth()
            .wrapContentHeight()
            .background(CircleTheme.colors.black, shape = RoundedCornerShape(CircleTheme.spacings.space8x))
            .padding(start = CircleTheme.spacings.space2x, top = CircleTheme.spacings.space1x, end = CircleTheme.spacings.space2x, bottom = CircleTheme.spacings.space1x),
        color = CircleTheme.colors.white,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = CircleTheme.newTypography.bodyLgRegular
    )
}

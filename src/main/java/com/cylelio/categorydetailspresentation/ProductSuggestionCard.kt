/*
 * Renders a horizontally scrolling row of small product cards, one per string in the list, where
 * each string is handed to the Coil image loader as the image source. Each card stacks the loaded
 * image, a price label and a circled add icon from top to bottom. Tapping the icon calls the
 * shared onAddClicked callback. Spacing, colours, shapes, typography and the image loader all come
 * from CircleTheme, so changing the theme restyles every card.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui_compose.CircularBorder

/**
 * Each element of list becomes one card, in list order. An empty list composes an empty row.
 */
@Composable
fun ProductSuggestionCard(
    list: List<String>,
    onAddClicked: () -> Unit,
) {
    // LazyRow composes only the cards that are on screen. The row fills the parent's width, and
    // its height wraps to the cards.
    LazyRow(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
        // The index is used only for spacing. Index 0 gets 0.dp start padding and every later
        // index gets space4x, so gaps appear between cards but not before the first one.
        itemsIndexed(list) { position, item ->
            Card(
                modifier = Modifier
                    .padding(
                        start = if (position > 0) CircleTheme.spacings.space4x else 0.dp,
                        bottom = CircleTheme.spacings.space8x,
                    )
                    .width(85.dp)
                    .wrapContentHeight(),
                shape = CircleTheme.shapes.medium,
                elevation = 0.dp,
                backgroundColor = CircleTheme.colors.white,
                border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
            ) {
                // Centres the image, label and icon inside the fixed 85dp card width.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // ImageRequest.Builder needs an Android Context, so it is read from the
                    // composition here.
                    val context = LocalContext.current
                    // The image box is fixed at 72dp high. FillWidth scales the image to the
                    // card's width while keeping its aspect ratio, so the drawn height can differ
                    // from 72dp. The placeholder shows while loading, and crossfade fades the
                    // result in.
                    Image(modifier = Modifier
                        .background(CircleTheme.colors.tintsBeige)
                        .fillMaxWidth()
                        .height(72.dp)
                        .border(BorderStroke(1.dp, CircleTheme.colors.tintsBeige)),
                        contentScale = ContentScale.FillWidth,
                        painter = rememberAsyncImagePainter(ImageRequest.Builder(context)
                            .data(item)
                            .placeholder(R.drawable.product_place_holder)
                            .crossfade(true)
                            .build(), imageLoader = CircleTheme.imageLoader),
                        contentDescription = null)
                    // The bodyMdBold style is copied with its font size overridden to 18sp. The
                    // 7dp side padding keeps the text off the card border.
                    Text(
                        modifier = Modifier
                            .padding(
                                top = CircleTheme.spacings.space9x,
                                start = 7.dp,
                                end = 7.dp,
                            )
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        text = "KD 0.350",
                        style = CircleTheme.newTypography.bodyMdBold.copy(fontSize = 18.sp),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))
                    // The clickable modifier is applied before the padding, so the padded area
                    // around the icon also responds to taps.
                    CircularBorder(content = {
                        Image(painter = painterResource(id = R.drawable.ic_add_new),
                            modifier = Modifier
                                .clickable {
                                    // The callback takes no arguments, so every card triggers the
                                    // same action.
                                    onAddClicked.invoke()
                                }
                                .align(Alignment.CenterHorizontally)
                                .padding(all = CircleTheme.spacings.space6x),
                            colorFilter = ColorFilter.tint(CircleTheme.colors.black),
                            contentDescription = "")
                    })
                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space6x))
                }
            }
        }
    }
}

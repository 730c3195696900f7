/*
 * Renders a discounted-items section: a category header followed by a horizontally scrolling row
 * with one entry per item, showing its image, name and price. The Column header and the LazyRow
 * are emitted side by side into the caller's layout rather than nested, so the parent container
 * decides how they stack. Only the header text comes from the single model; the row is built
 * entirely from the list.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.cui.R
import java.util.Locale
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.models.coupons.Item

/**
 * With the default empty list the row draws nothing and only the category header is shown.
 */
@Composable
fun DiscountedItemCard(
    model: Item,
    isOfferPriceAvailable: Boolean,
    list: List<Item> = emptyList(),
) {
    // Read once here and handed to every entry so each one can resolve the price string resource.
    val context = LocalContext.current
    val modifier =
        Modifier
            .padding(top = CircleTheme.spacings.space4x)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(CircleTheme.colors.white)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null category name becomes empty text, but the text still takes its top padding.
        Text(
            text = model.categoryName ?: "",
            modifier =
                Modifier
                    .padding(top = CircleTheme.spacings.space8x)
                    .fillMaxWidth(),
            color = CircleTheme.colors.black,
            style =
                CircleTheme.newTypography.bodyMdBold.copy(
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                ),
            textAlign = TextAlign.Start,
        )
    }

    LazyRow(
        modifier =
            Modifier
                .padding(top = CircleTheme.spacings.space4x)
                .fillMaxWidth(),
    ) {
        // Each list element becomes one fixed-width entry, and the row scrolls when the entries
        // are wider than the screen.
        itemsIndexed(list) { index, item ->
            DiscountedItemCardItem(item, context, isOfferPriceAvailable)
        }
    }
}

/**
 * One entry of the row: the item's image, name and price. With an offer price available the sale
 * price is shown when the item has one.
 */
@Composable
internal fun DiscountedItemCardItem(item: Item, context: Context, isOfferPriceAvailable: Boolean) {
    // Sale price wins only when offers are enabled and it is non-null. For example, with price 5.0
    // and salePrice 4.25 this gives 4.25 with offers on and 5.0 with offers off; a null salePrice
    // always gives 5.0.
    val price = if (isOfferPriceAvailable) item.salePrice ?: item.price else item.price
    Column(
        modifier = Modifier
            .padding(end = CircleTheme.spacings.space4x)
            .width(96.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Coil loads the URL asynchronously with the theme's loader. FillBounds stretches the
        // image to the 48dp square, ignoring its aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(
                model = item.assetDTO.url,
                imageLoader = CircleTheme.imageLoader,
            ),
            contentDescription = item.name,
            modifier = Modifier.size(48.dp),
            contentScale = ContentScale.FillBounds,
        )
        // Names longer than two lines within the 96dp width are cut off.
        Text(
            text = item.name,
            modifier = Modifier.padding(top = CircleTheme.spacings.space2x),
            color = CircleTheme.colors.greyText,
            maxLines = 2,
            style = CircleTheme.newTypography.bodySmRegular.copy(lineHeight = 16.sp),
        )
        // The fixed UK locale always formats with a dot and three decimals, whatever the device
        // locale; 4.25 becomes "4.250" before it is inserted into the resource.
        Text(
            text = context.getString(R.string.kd, "%.3f".format(Locale.UK, price)),
            color = CircleTheme.colors.black,
            style = CircleTheme.newTypography.bodyMdBold.copy(lineHeight = 18.sp),
        )
    }
}

package com.cylelio.checkoutpresentation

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
 * Shows the category title of model, then one row entry per element of list; with the default
 * empty list only the title appears.
 */
@Composable
fun DiscountedItemCard(
    model: Item,
    isOfferPriceAvailable: Boolean,
    list: List<Item> = emptyList(),
) {
    // Read once and shared by every row entry.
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
        // A null categoryName shows as empty text, so the title slot and its top padding remain.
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

    // Emitted after the Column rather than inside it, so where it sits relative to the title
    // depends on the caller's layout.
    LazyRow(
        modifier =
            Modifier
                .padding(top = CircleTheme.spacings.space4x)
                .fillMaxWidth(),
    ) {
        itemsIndexed(list) { index, item ->
            DiscountedItemCardItem(list, context, isOfferPriceAvailable)
        }
    }
}

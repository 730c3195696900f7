/*
 * Renders a modal bottom sheet explaining that a coupon could not be applied, built from a
 * nullable ApplyCouponResponse. The sheet shows a close icon, a heading, an amount summary card
 * and a two-tab switch. The only local state is the selected tab index, which picks the LazyColumn
 * to draw: tab 0 shows the coupon items and any other index shows the discounted-items list. Each
 * list is followed by an empty-state message when its data is missing. A button pinned to the
 * bottom leaves through openCart, and ProductCard draws one Item as an image, name, formatted
 * price and coupon chip.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.coupons.ApplyCouponResponse
import com.cylelio.models.coupons.Item
import java.util.Locale

/**
 * Shown and hidden only through the caller's bottomSheetState, since nothing here expands or hides
 * the sheet, so the close icon depends on onDismiss to do that. A null response is accepted: every
 * read below goes through safe calls, so null yields empty lists and the selected tab's
 * empty-state message rather than a crash. The screen behind the sheet is
 * BsCouponNotAppliedPlaceholder.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun BsCouponNotApplied(
    bottomSheetState: ModalBottomSheetState,
    response: ApplyCouponResponse?,
    onDismiss: () -> Unit,
) {
    // Read once here and handed both to CouponAmountSummary and to the button's click lambda; that
    // lambda runs outside composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    val scrimColor: Color = Color.Black.copy(alpha = 0.35f)
    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val bottomSheetShape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        scrimColor = scrimColor,
        sheetShape = bottomSheetShape,
        sheetContent = {
            Box(
                modifier =
                Modifier
                    .padding(
                        vertical = CircleTheme.spacings.space12x,
                        horizontal = CircleTheme.spacings.space8x,
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
            ) {
                // The 94.dp bottom padding keeps this column's content above the Button that the
                // enclosing Box aligns to its bottom centre, so the last rows aren't drawn under
                // it. Changing the button's height or paddings may mean changing this value too.
                Column(
                    modifier =
                    Modifier
                        .padding(bottom = 94.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(CircleTheme.colors.white),
                ) {
                    // clickable is applied before padding and size, so the touch target covers the
                    // top padding as well as the icon. Tapping only calls onDismiss.
                    Icon(
                        modifier =
                        Modifier
                            .clickable { onDismiss() }
                            .padding(top = CircleTheme.spacings.space5x)
                            .size(CircleTheme.spacings.space7x),
                        painter = painterResource(id = R.drawable.ic_close_dark),
                        contentDescription = "Icon",
                    )

                    Text(
                        text = stringResource(R.string.coupon_not_applied),
                        modifier =
                        Modifier
                            .padding(top = CircleTheme.spacings.space10x)
                            .fillMaxWidth(),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Start,
                        style = CircleTheme.newTypography.headingMd.copy(lineHeight = 24.sp),
                    )

                    // Selected tab, kept across recompositions and starting at 0 when this content
                    // first enters composition. CustomTab reports taps through onClick, which
                    // writes this state and makes the when below swap lists.
                    var selectedTabIndex by remember { mutableStateOf(0) }

                    // The raw response, possibly null, is passed through unchanged to
                    // CouponAmountSummary together with the captured context.
                    Card(
                        modifier =
                        Modifier
                            .padding(top = CircleTheme.spacings.space8x)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = CircleTheme.shapes.medium,
                        backgroundColor = CircleTheme.colors.black,
                        border = BorderStroke(width = 1.dp, color = CircleTheme.colors.black),
                        elevation = 0.dp,
                        content = {
                            CouponAmountSummary(context, response)
                        },
                    )
                    // The order of these two labels fixes the index mapping used below: index 0 is
                    // the coupon items list and index 1 is the discounted items list.
                    CustomTab(
                        items =
                        listOf(
                            stringResource(R.string.coupon_items),
                            stringResource(R.string.discounted_items),
                        ),
                        selectedItemIndex = selectedTabIndex,
                        onClick = { index ->
                            selectedTabIndex = index
                        },
                    )
                    // Only index 0 is matched explicitly; with two tab labels, index 1 falls to
                    // the else branch, as would any other value.
                    when (selectedTabIndex) {
                        0 -> {
                            LazyColumn(
                                modifier =
                                Modifier
                                    .padding(top = CircleTheme.spacings.space4x)
                                    .wrapContentHeight(),
                            ) {
                                // EligibleItemsContent(response) returns a function that is
                                // invoked at once with this LazyColumn's LazyListScope, so its
                                // rows are added to this list instead of a container of its own.
                                EligibleItemsContent(response)(this)
                            }
                            // isNullOrEmpty on the safe-call chain covers three cases at once: a
                            // null response, a null eligibleItems and an empty one. Example:
                            // response = null makes the chain null, so the message appears under
                            // an empty list.
                            if (response?.eligibleItems.isNullOrEmpty()) {
                                Text(
                                    text = stringResource(R.string.no_coupons_items),
                                    modifier =
                                    Modifier
                                        .padding(top = CircleTheme.spacings.space5x)
                                        .fillMaxWidth(),
                                    color = CircleTheme.colors.greyText,
                                    textAlign = TextAlign.Start,
                                    style =
                                    CircleTheme.newTypography.bodyMdRegular
                                        .copy(lineHeight = 16.sp),
                                )
                            }
                        }

                        else -> {
                            LazyColumn(
                                modifier =
                                Modifier
                                    .padding(top = CircleTheme.spacings.space4x)
                                    .wrapContentHeight(),
                            ) {
                                // Same pattern as the first tab: the function returned by
                                // LazyCouponItems(response) is invoked with this scope and adds
                                // its rows to this list.
                                LazyCouponItems(response)(this)
                            }
                            // Empty message only when there are no discounted items and the first two categories are empty
                            if (response?.nonEligibleItems?.discountedItems?.take(1).isNullOrEmpty() &&
                                response?.nonEligibleItems?.nonEligibleCategoryItems?.firstOrNull()
                                    ?.nonEligibleItems.isNullOrEmpty() &&
                                response?.nonEligibleItems?.nonEligibleCategoryItems?.getOrNull(
                                    1,
                                )?.nonEligibleItems.isNullOrEmpty()
                            ) {
                                // take(1).isNullOrEmpty() is true exactly when discountedItems is
                                // null or empty, and getOrNull(1) yields null instead of throwing
                                // when fewer than two categories exist. Example: no discounted
                                // items and a single category whose nonEligibleItems is empty
                                // gives true, true and null-as-empty, so this message is shown.
                                Text(
                                    text = stringResource(R.string.no_discounted_items),
                                    modifier =
                                    Modifier
                                        .padding(top = CircleTheme.spacings.space5x)
                                        .fillMaxWidth(),
                                    color = CircleTheme.colors.greyText,
                                    textAlign = TextAlign.Start,
                                    style =
                                    CircleTheme.newTypography.bodyMdRegular
                                        .copy(lineHeight = 16.sp),
                                )
                            }
                        }
                    }
                }
                // Aligned to the Box's bottom so it stays pinned below the scrolling column. Its
                // click only opens the cart and neither calls onDismiss nor changes
                // bottomSheetState. The label comes from BsCouponNotAppliedAddItemsText, passed as
                // the button's content lambda.
                Button(
                    modifier =
                    Modifier.align(Alignment.BottomCenter)
                        .padding(
                            top = CircleTheme.spacings.space9x,
                            bottom = CircleTheme.spacings.space12x,
                        )
                        .fillMaxWidth()
                        .height(55.dp),
                    onClick = {
                        openCart(context)
                    },
                    colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.black,
                        disabledBackgroundColor = CircleTheme.colors.greyText,
                    ),
                    elevation =
                    ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                    ),
                    shape = CircleTheme.shapes.medium,
                    content = BsCouponNotAppliedAddItemsText,
                )
            }
        },
        content = BsCouponNotAppliedPlaceholder,
    )
}

/**
 * Draws one Item as a white card with a grey border: a 48 dp image on the left, then a column with
 * the name above a row holding the price and a coupon chip. A null name shows as empty text, and a
 * null assetDTO or url falls back to an empty string as the image request data.
 */
@Composable
fun ProductCard(item: Item) {
    val context = LocalContext.current
    Card(
        modifier =
        Modifier
            .padding(top = CircleTheme.spacings.space4x)
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.medium,
        backgroundColor = CircleTheme.colors.white,
        border = BorderStroke(width = 1.dp, color = CircleTheme.colors.greyBorder),
        elevation = 0.dp,
        content = {
            Row(
                modifier =
                Modifier
                    .padding(CircleTheme.spacings.space6x),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Loads through CircleTheme.imageLoader with a crossfade, showing the placeholder
                // drawable until the load finishes. FillBounds stretches the result to the 48 dp
                // square without keeping its aspect ratio.
                Image(
                    painter =
                    rememberAsyncImagePainter(
                        model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(item.assetDTO?.url ?: "")
                            .crossfade(enable = true)
                            .placeholder(R.drawable.store_place_holder)
                            .scale(Scale.FILL)
                            .build(),
                        imageLoader = CircleTheme.imageLoader,
                    ),
                    contentDescription = "Sample Image",
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.FillBounds,
                )
                Column(
                    modifier = Modifier.padding(
                        start = CircleTheme.spacings.space6x,
                    ),
                ) {
                    Text(
                        text = item.name ?: "",
                        modifier =
                        Modifier
                            .wrapContentWidth(),
                        color = CircleTheme.colors.greyText,
                        textAlign = TextAlign.Start,
                        style = CircleTheme.newTypography.bodySmRegular.copy(lineHeight = 16.sp),
                    )
                    Row(
                        modifier =
                        Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The price is formatted to three decimals with Locale.UK, so the decimal
                        // separator is a dot whatever the device locale, and the result is
                        // inserted into the R.string.kd template. Example: a price of 12.75
                        // becomes "12.750" before substitution.
                        Text(
                            text =
                            context.getString(
                                R.string.kd,
                                "%.3f".format(
                                    Locale.UK,
                                    item.price,
                                ),
                            ),
                            modifier =
                            Modifier
                                .padding(top = CircleTheme.spacings.space4x)
                                .wrapContentWidth(),
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Start,
                            style = CircleTheme.newTypography.bodyMdBold.copy(lineHeight = 18.sp),
                        )
                        IconTextChip(
                            modifier =
                            Modifier.padding(
                                start = CircleTheme.spacings.space3x,
                                top = CircleTheme.spacings.space2x,
                            ),
                            text = stringResource(R.string.coupon),
                        )
                    }
                }
            }
        },
    )
}

/**
 * Opens the cart, where the items the coupon needs can be added.
 */
private fun openCart(context: Context) {
    // Starts the activity from the intent that NavigationActions builds for this context; the
    // sheet's state is left as it is.
    context.startActivity(NavigationActions.getStartIntentForCartActivity(context))
}

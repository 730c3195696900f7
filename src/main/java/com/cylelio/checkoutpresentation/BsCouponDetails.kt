/*
 * Renders a modal bottom sheet that describes one coupon and lets the user apply it.
 * BsCouponDetails shows either a centred spinner while isLoading is true or a detail layout built
 * from a nullable VouchersDetails, where every missing field falls back to an empty string instead
 * of hiding its view. The three constraint cells for minimum spend, maximum saving and expiry are
 * drawn by CouponConstraints. An Apply button below either state builds a Voucher from the same
 * details and passes it to onApply, while the caller shows and hides the sheet through the
 * ModalBottomSheetState it passes in.
 */
package com.cylelio.checkoutpresentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatYyyyMmDdToDdMmm
import com.cylelio.models.coupons.Voucher
import com.cylelio.models.coupons.VouchersDetails

import java.util.Locale

/**
 * The caller owns bottomSheetState and must open or close the sheet; this function only hands it
 * to the layout. While isLoading is true the details are not laid out, but the Apply button is
 * still drawn, so a tap during loading calls onApply with whatever details currently holds,
 * possibly null.
 */
@Composable
fun BsCouponDetails(
    bottomSheetState: ModalBottomSheetState,
    details: VouchersDetails?,
    isLoading: Boolean,
    onApply: (Voucher) -> Unit
) {
    // Read once per composition so the kd strings can be formatted with context.getString inside
    // the Row, while plain labels use stringResource.
    val context = LocalContext.current
    // The scrim is black at 35% opacity, and only the top corners are rounded so the sheet meets
    // the bottom edge square.
    ModalBottomSheetLayout(
        scrimColor = Color.Black.copy(alpha = 0.35f),
        sheetShape = RoundedCornerShape(
            topStart = CircleTheme.spacings.space12x,
            topEnd = CircleTheme.spacings.space12x,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        ),
        sheetState = bottomSheetState,
        sheetContent = {
            when {
                // isLoading takes precedence over details, so even non-null details stay hidden
                // until loading ends.
                isLoading -> {
                    // Half the available height keeps the sheet at a visible size while nothing
                    // else is laid out. The spinner is centred both by contentAlignment and by its
                    // own align.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight(fraction = 0.5f)
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }

                else -> {
                    // Laid out top to bottom as icon, quoted code, description, constraint row,
                    // divider, then the list of excluded categories.
                    Column(
                        modifier = Modifier
                            .padding(CircleTheme.spacings.space9x)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(CircleTheme.colors.white)
                    ) {
                        // The icon is decorative, so its content description is empty.
                        // ContentScale.Fit keeps its aspect ratio inside the 35dp-high, full-width
                        // box.
                        Image(
                            modifier = Modifier
                                .padding(top = CircleTheme.spacings.space8x)
                                .height(35.dp)
                                .fillMaxWidth(),
                            painter = painterResource(R.drawable.ic_voucher_discount),
                            contentScale = ContentScale.Fit,
                            contentDescription = ""
                        )
                        // The code is wrapped in literal double quotes, so code ABC shows as
                        // "ABC", and a null details or null code still shows an empty pair of
                        // quotes.
                        Text(
                            modifier = Modifier
                                .padding(top = CircleTheme.spacings.space8x)
                                .fillMaxWidth(),
                            text = "\"" + (details?.code ?: "") + "\"",
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Center,
                            style = CircleTheme.newTypography.headingMd.copy(
                                fontSize = 20.sp,
                                lineHeight = 24.sp
                            )
                        )
                        // Uses the same heading style and 20sp size as the code line. A null
                        // description yields an empty Text rather than removing the line.
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = details?.description ?: "",
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Center,
                            style = CircleTheme.newTypography.headingMd.copy(
                                fontSize = 20.sp,
                                lineHeight = 24.sp
                            )
                        )

                        // SpaceBetween spreads the three cells so the first and last sit at the
                        // padded edges and the middle one takes the remaining space evenly.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = CircleTheme.spacings.space9x,
                                    end = CircleTheme.spacings.space10x
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Locale.UK makes the decimal separator a dot on every device locale,
                            // with three decimals, so a minPurchase of 5.0 becomes 5.000 and 2.5
                            // becomes 2.500. With null details this is an empty string, which is
                            // still passed into the kd format below.
                            val minSpend = details?.let {
                                String.format(
                                    Locale.UK,
                                    "%.3f",
                                    it.minPurchase
                                )
                            } ?: ""
                            // A max discount of zero means the saving is not capped
                            val maxSaving = if (details?.maxDiscount == 0.0) {
                                // Only an exact 0.0 selects this label. A tiny value such as
                                // 0.0001 goes to the other branch and is shown as 0.000 formatted
                                // into kd.
                                stringResource(id = R.string.unlimited)
                            } else {
                                // A null details never counts as zero above, since null is not
                                // equal to 0, so it lands here with an empty format argument.
                                // A maxDiscount below one, such as 0.5, is shown as an amount.
                                context.getString(
                                    R.string.kd,
                                    details?.let { String.format(Locale.UK, "%.3f", it.maxDiscount) } ?: ""
                                ) ?: ""
                            }
                            // A null details or a null validTill leaves the expiry subtitle empty.
                            // Otherwise the stored string is passed through formatYyyyMmDdToDdMmm.
                            val validTill = details?.validTill?.formatYyyyMmDdToDdMmm() ?: ""
                            // Unlike max saving, the min spend cell always wraps its value in the
                            // kd string and never shows the unlimited label, so a zero minPurchase
                            // appears as 0.000 inside kd.
                            CouponConstraints(
                                modifier = Modifier,
                                image = R.drawable.ic_min_spend,
                                title = stringResource(id = R.string.min_spend),
                                subtitle = context.getString(R.string.kd, minSpend)
                            )
                            // Receives text that is already resolved: either the unlimited label
                            // or the formatted kd amount built above.
                            CouponConstraints(
                                modifier = Modifier,
                                image = R.drawable.ic_max_saving,
                                title = stringResource(id = R.string.max_saving),
                                subtitle = maxSaving,
                            )
                            // Shows the converted expiry, or an empty subtitle under the valid
                            // until title when no date is available.
                            CouponConstraints(
                                modifier = Modifier,
                                image = R.drawable.ic_calender,
                                title = stringResource(id = R.string.valid_until),
                                subtitle = validTill,
                            )

                        }
                        // Separates the constraint row from the excluded-category section, with
                        // right-side padding only.
                        Divider(
                            modifier = Modifier.padding(
                                top = CircleTheme.spacings.space12x,
                                end = CircleTheme.spacings.space8x
                            ),
                            color = CircleTheme.colors.greyBorder
                        )
                        // Collects category names from the items the voucher is not valid for,
                        // with duplicates removed in first-seen order. A null item and a null name
                        // both map to null and collapse into one null entry, and null details or a
                        // null list give an empty list.
                        val categoryList =
                            details?.notValidCartItem?.map { it?.categoryName }
                                ?.distinct() ?: emptyList()
                        // The heading appears only when at least one entry exists. A list holding
                        // just a null entry still counts as non-empty.
                        if (categoryList.isNotEmpty()) {
                            Text(
                                modifier = Modifier.padding(
                                    top = CircleTheme.spacings.space12x,
                                    end = CircleTheme.spacings.space8x
                                ).fillMaxWidth(),
                                text = stringResource(id = R.string.coupon_not_valid_on),
                                color = CircleTheme.colors.black,
                                textAlign = TextAlign.Start,
                                style = CircleTheme.typography.bodyLargeBold.copy(
                                    fontSize = 16.sp,
                                    lineHeight = 20.sp
                                )
                            )
                        }

                        // Each index produces one dash-prefixed line, and a null name shows as a
                        // lone dash. For example, names Shoes, Shoes and null render as "- Shoes"
                        // and "- ".
                        LazyColumn() {
                            items(count = categoryList.size) {
                                Text(
                                    modifier = Modifier.padding(
                                        top = CircleTheme.spacings.space8x,
                                        end = CircleTheme.spacings.space8x
                                    ).fillMaxWidth(),
                                    text = "- " + (categoryList.get(it) ?: ""),
                                    color = CircleTheme.colors.black,
                                    textAlign = TextAlign.Start,
                                    style = CircleTheme.newTypography.bodyMdRegular.copy(
                                        fontSize = 14.sp,
                                        lineHeight = 18.sp
                                    )
                                )
                            }
                        }
                    }
                }
            }
            Button(
                onClick = {
                    onApply(
                        Voucher(
                            code = details?.code,
                            description = details?.description,
                            id = details?.id,
                            false
                        )
                    )
                },
                modifier = Modifier
                    .padding(
                        start = CircleTheme.spacings.space8x,
                        top = CircleTheme.spacings.space12x,
                        end = CircleTheme.spacings.space8x,
                        bottom = CircleTheme.spacings.space12x
                    )
                    .fillMaxWidth()
                    .height(55.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = CircleTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.black,
                    disabledBackgroundColor = CircleTheme.colors.greyText
                ),
            ) {
                // Label of the Apply button, which follows the when block and so appears under
                // both the spinner and the details. Its click builds a Voucher from code,
                // description and id, with false as the fourth argument.
                Text(text = stringResource(R.string.apply), color = CircleTheme.colors.white)
            }
        },
    ) {

    }
}

/**
 * Draws one stacked cell of the constraint row: a 48dp square icon, a bold title and a regular
 * subtitle, all left-aligned. The modifier argument is applied to the icon and to both texts, not
 * to the enclosing Column, so each child gets the caller's modifier plus the padding and size set
 * here.
 */
@Composable
fun CouponConstraints(
    modifier: Modifier,
    @DrawableRes image: Int,
    title: String,
    subtitle: String
) {
    // wrapContentHeight lets the cell take only the height of its three children, so the Row can
    // centre the cells vertically against each other.
    Column(
        modifier = Modifier.wrapContentHeight()
    ) {
        // The top padding puts space between the icon and the description above it, and the fixed
        // 48dp size keeps every cell's icon the same size whatever the drawable's own dimensions.
        Image(
            modifier = modifier
                .padding(
                    top = CircleTheme.spacings.space12x,
                )
                .height(48.dp)
                .width(48.dp),
            painter = painterResource(image),
            contentScale = ContentScale.Fit,
            contentDescription = "",
        )
        // Both texts add the same space4x gap above themselves, so the title and subtitle sit
        // evenly spaced under the icon.
        Text(
            modifier = modifier.padding(
                top = CircleTheme.spacings.space4x,
            ),
            text = title,
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.typography.bodyLargeBold.copy(
                fontSize = 16.sp,
                lineHeight = 20.sp
            )
        )
        // The subtitle may be an empty string when its value is missing. It is still composed, so
        // the three cells keep the same structure.
        Text(
            modifier = modifier.padding(
                top = CircleTheme.spacings.space4x,
            ),
            text = subtitle,
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.typography.bodyMediumRegular.copy(
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
        )
    }
}

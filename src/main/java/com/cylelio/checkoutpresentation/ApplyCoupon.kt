/*
 * Shows a horizontally scrolling row of coupon cards for checkout and sends each card's taps back
 * through caller callbacks. ApplyCoupon remembers the index of the card whose apply button was
 * last pressed, and only that card receives the caller's isCouponApplied and isLoading values.
 * Each card counts as applied when its voucher code equals currentCoupon. That flag picks the
 * background, the apply-button label and its colours. Both buttons send the voucher back with
 * isApplied reset to false. CouponCard also has an isAllCouponVisible layout that drops the
 * background image and enlarges the text, icon and buttons.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.coupons.Voucher

@Composable
fun ApplyCoupon(
    currentCoupon: String,
    couponList: List<Voucher?>,
    isCouponApplied: Boolean,
    isLoading: Boolean,
    onDetailsClick: (Voucher) -> Unit,
    onApplyClick: (Voucher) -> Unit,
    onCardClick: () -> Unit,
    modifier: Modifier
) {
    // Starts at -1, which no index from itemsIndexed can equal, so every card gets false for both
    // flags until an apply button is pressed. The value is saveable but tied to list position, not
    // to a voucher. If couponList changes order, the stored index points at whichever voucher now
    // sits there.
    var appliedCouponIndex by rememberSaveable {
        mutableStateOf(-1)
    }
    // The caller's modifier is not used on the row itself. It is passed on to every card.
    LazyRow(
        modifier = Modifier
            .padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space4x
            )
            .fillMaxWidth()
    ) {
        // Null entries still produce a card with no text. Loading for the pressed card uses the
        // incoming voucher's own isApplied, not the copy made from currentCoupon. For example, if
        // index 2 was pressed, isLoading is true and that voucher's isApplied is false, card 2
        // shows no loading. The copy's isApplied is recomputed on every recomposition, so the
        // highlight follows currentCoupon whichever card was pressed.
        itemsIndexed(couponList) { index, voucher ->

            CouponCard(
                isCouponApplied = if (appliedCouponIndex == index) isCouponApplied else false,
                currentCoupon = currentCoupon,
                isLoading = if (index == appliedCouponIndex) (voucher == null || voucher.isApplied) && isLoading else false,
                onDetailsClick = onDetailsClick,
                onApplyClick = onApplyClick,
                onCardClick = onCardClick,
                modifier = modifier,
                model = voucher?.copy(isApplied = voucher.code == currentCoupon),
                index = index,
                appliedIndex = { appliedCouponIndex = it }
            )
        }
    }
}

@Composable
fun CouponCard(
    isCouponApplied: Boolean,
    currentCoupon: String,
    isAllCouponVisible: Boolean = false,
    isLoading: Boolean,
    onDetailsClick: (Voucher) -> Unit,
    onApplyClick: (Voucher) -> Unit,
    onCardClick: () -> Unit,
    appliedIndex: (Int) -> Unit,
    modifier: Modifier,
    model: Voucher?,
    index: Int
) {
    // Taken from model.isApplied, which ApplyCoupon sets from the currentCoupon match. A null
    // model counts as not applied.
    val appliedCoupon = model?.isApplied ?: false
    // A tap anywhere on the card outside the buttons calls onCardClick with no voucher, so the
    // caller cannot tell which card was tapped.
    Box(modifier = modifier.clickable { onCardClick() }) {
        if (!isAllCouponVisible) {
            // The background appears only in the compact layout, and the selected drawable is used
            // when appliedCoupon is true.
            Image(
                painter = painterResource(id = if (appliedCoupon) R.drawable.bg_coupon_background_selected else R.drawable.bg_coupon_background),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth,
            )
        }
        Column(
            modifier = Modifier
                .padding(CircleTheme.spacings.space8x)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        top = CircleTheme.spacings.space3x
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // In the expanded layout the icon uses the 15x by 10x spacing tokens for width and
                // height with 4x end padding. In the compact layout it uses 10x by 7x with 2x.
                Image(
                    painter = painterResource(id = R.drawable.ic_voucher_discount),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = if (isAllCouponVisible) CircleTheme.spacings.space4x else CircleTheme.spacings.space2x)
                        .height(if (isAllCouponVisible) CircleTheme.spacings.space10x else CircleTheme.spacings.space7x)
                        .width(if (isAllCouponVisible) CircleTheme.spacings.space15x else CircleTheme.spacings.space10x),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
                Column() {
                    // A null model leaves this column empty. The compact layout puts code, " - "
                    // and description on one ellipsized line. The expanded layout shows the code
                    // as a heading and the description on a second line.
                    model?.let { data ->
                        Text(
                            text = if (isAllCouponVisible) data.code.orEmpty() else data.code.plus(
                                " - "
                            ).plus(data.description),
                            color = CircleTheme.colors.black,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = if (isAllCouponVisible) CircleTheme.newTypography.headingMd else
                                CircleTheme.newTypography.headingXs
                        )
                        if (isAllCouponVisible) {
                            Text(
                                text = data.description.orEmpty(),
                                modifier = Modifier
                                    .padding(top = CircleTheme.spacings.space4x),
                                color = CircleTheme.colors.black,
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                                style = CircleTheme.newTypography.bodyLgRegular
                            )
                        }
                    }
                }
            }

            // The gap above the line is larger in the compact layout (15x) than in the expanded
            // one (10x).
            DashedLine(
                modifier = Modifier.padding(
                    start = CircleTheme.spacings.space3x,
                    top = if (isAllCouponVisible) CircleTheme.spacings.space10x else CircleTheme.spacings.space15x,
                    end = CircleTheme.spacings.space3x
                ),
                CircleTheme.colors.greyBorder,
                3f,
                20f,
                10f
            )
            Row(
                modifier = Modifier
                    .padding(
                        top = CircleTheme.spacings.space6x
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    CircleTheme.spacings.space6x
                ),
                verticalAlignment = Alignment.Top
            ) {
                // Sends a copy with isApplied forced to false, so the receiver never sees the
                // display-only flag. Does nothing when model is null.
                RoundedCornerButton(
                    text = stringResource(id = R.string.title_default),
                    textColor = CircleTheme.colors.black,
                    backgroundColor = CircleTheme.colors.white,
                    cornerRadius = if (isAllCouponVisible) CircleTheme.spacings.space11x else
                        CircleTheme.spacings.space8x,
                    modifier = Modifier
                        .padding(top = if (isAllCouponVisible) CircleTheme.spacings.space2x else 0.dp)
                        .weight(1f)
                        .height(if (isAllCouponVisible) 44.dp else 36.dp),

                    onClick = {
                        model?.let { onDetailsClick(it.copy(isApplied = false)) }
                    },
                    borderColor = CircleTheme.colors.greyBackgroundBtn
                )
                // The spinner shows only when model is null or already applied. Otherwise it is
                // forced off even while the caller is loading.
                RoundedCornerButton(
                    isCouponApplied = appliedCoupon,
                    isLoading = if (model == null || model.isApplied) isLoading else false,
                    text = stringResource(id = if (appliedCoupon) R.string.applied else R.string.apply),
                    textColor = if (appliedCoupon) CircleTheme.colors.secondaryGreen else CircleTheme.colors.black,
                    backgroundColor = if (appliedCoupon) CircleTheme.colors.greenTint else CircleTheme.colors.greyBackgroundBtn,
                    cornerRadius = if (isAllCouponVisible) CircleTheme.spacings.space11x else
                        CircleTheme.spacings.space8x,
                    modifier = Modifier
                        .padding(top = if (isAllCouponVisible) CircleTheme.spacings.space2x else 0.dp)
                        .weight(1f)
                        .height(if (isAllCouponVisible) 44.dp else 36.dp),
                    onClick = {
                        appliedIndex(index)
                        model?.let { voucher ->
                            onApplyClick(voucher.copy(isApplied = false))
                        }
                    },
                    borderColor = if (appliedCoupon) CircleTheme.colors.transparent else CircleTheme.colors.greyBackgroundBtn
                )
            }
        }
    }
}

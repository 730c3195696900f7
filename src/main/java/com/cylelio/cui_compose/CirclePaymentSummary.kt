/*
 * Renders a payment summary card in Compose: a heading, optional subtotal, discount and coupon
 * rows, an always-drawn delivery-fee row and an always-drawn total. The public
 * CirclePaymentSummary composable reads everything from one Props value and uses each Info field
 * to decide whether its row appears. It then hands plain amounts to private row composables, which
 * format them with formatPrice using the Props context and currency. Amounts are displayed as
 * given, and nothing here adds up the total from the other rows. The delivery-fee row is the only
 * interactive part: its links call the caller's onOpenDeliveryBottomSheet with true or false,
 * depending on which layout is showing.
 */
package com.cylelio.cui_compose

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice
import com.cylelio.cui.utils.orZero
import kotlinx.coroutines.launch

/**
 * Serves as a namespace for the Props types, so callers write CirclePaymentSummary.Props beside
 * the composable function of the same name.
 */
interface CirclePaymentSummary {
    /**
     * Holds everything the summary needs in one value. context and currency go to every
     * formatPrice call, title becomes the heading, and isLearnMoreEnabled decides whether the
     * delivery row shows its clickable link.
     */
    data class Props(val modifier: Modifier,
                          val title: String,
                          val currency: String,
                          val info: Info,
                          val context: Context,
                          val isLearnMoreEnabled: Boolean = true) {
        /**
         * The coupon text becomes the format argument of the coupon_savings string, and discount
         * is shown with a leading "- ". The row appears whenever this object is non-null, even
         * when discount is 0.0.
         */
        data class PaymentSummaryCouponDiscount(val coupon: String, val discount: Double)

        /**
         * A null subTotal hides its row, and so does a null or non-positive discount or a null
         * couponDiscount, while total is passed through orZero before display. With the defaults,
         * a deliveryFee of 0.5 is drawn struck through beside the free-delivery label, because
         * showFreeDeliveryFee starts true.
         */
        data class Info(val subTotal: Double?, val

                        discount: Double? = null,

                        val couponDiscount: PaymentSummaryCouponDiscount? = null,

                        val deliveryFee: Double = 0.5,
                        val showFreeDeliveryFee: Boolean = true,
                        val total: Double? = null,

                        val freeDeliveryThresholdRemaining: Double? = null)

    }
}

/**
 * Preview with sample values for every optional row, so the subtotal, discount, coupon and
 * struck-through free-delivery rows all show at once.
 */
@Preview
@Composable
fun PaymentSummaryPreview() {
    com.cylelio.composetheme.theme.circletheme.CircleTheme {
        // Props requires a Context, so the preview passes LocalContext.current. The total of 100.0
        // is shown exactly as given, not derived from subtotal 100.0, discount 10.0 and fee 10.0.
        val props = CirclePaymentSummary.Props(
            title = "Payment Summary",
            info = CirclePaymentSummary.Props.Info(
                subTotal = 100.0,
                discount = 10.0,
                deliveryFee = 10.0,
                showFreeDeliveryFee = true,
                total = 100.0,
                couponDiscount = CirclePaymentSummary.Props.PaymentSummaryCouponDiscount(
                    discount = 10.0,
                    coupon = "FREEDELIVERY"
                )
            ),
            modifier = Modifier,
            context = LocalContext.current,
            currency = "USD",
            isLearnMoreEnabled = true
        )
        CirclePaymentSummary(props)
    }
}

/**
 * Stacks the rows top to bottom in a full-width Column, and applies props.modifier to that Column
 * only. onOpenDeliveryBottomSheet defaults to an empty lambda, so the delivery links do nothing
 * until the caller supplies a handler.
 */
@Composable
fun CirclePaymentSummary(
    props: CirclePaymentSummary.Props,
    onOpenDeliveryBottomSheet: (Boolean) -> Unit = {}
) {
    // The sheet state starts hidden and skips the half-expanded stop, so show() moves it straight
    // to fully expanded.
    val openDeliveryBottomSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    val coroutineScope = rememberCoroutineScope()
    var deliveryBsState by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // deliveryBsState is remembered across recompositions and starts false. This effect restarts
    // whenever that key changes, and it calls the suspend show() only while the key is true,
    // launching it in the composition-scoped coroutine scope.
    LaunchedEffect(deliveryBsState) {
        if (deliveryBsState) {
            coroutineScope.launch {
                openDeliveryBottomSheet.show()
            }
        }
    }
    Column(
        modifier = props.modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Payment Summary Header
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space10x)
                .fillMaxWidth()
        )
        // The heading uses space6x side padding, which is narrower than the space8x used by the
        // subtotal and total rows.
        Text(
            text = props.title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space6x,
                    end = CircleTheme.spacings.space6x
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.headingMd
        )
        // The subtotal row and its space10x gap appear only for a non-null subtotal; a subtotal of
        // 0.0 still shows.
        props.info.subTotal?.let {
            Spacer(
                modifier = Modifier
                    .height(CircleTheme.spacings.space10x)
                    .fillMaxWidth()
            )
            SubTotal(it, props.context, props.currency)
        }
        // This row needs both a non-null and a positive value. A discount of 10.0 shows "- "
        // followed by the formatted amount, while null, 0.0 or -5.0 hide both the row and its
        // spacer.
        props.info.discount.let {
            if (it != null && it > 0) {
                Spacer(
                    modifier = Modifier
                        .height(CircleTheme.spacings.space5x)
                        .fillMaxWidth()
                )
                Discount(it, props.context, props.currency)
            }
        }
        // The coupon row and its gap are shown for any non-null coupon, with no check on its
        // amount.
        props.info.couponDiscount?.let {
            Spacer(
                modifier = Modifier
                    .height(CircleTheme.spacings.space5x)
                    .fillMaxWidth()
            )
            CouponDiscount(it, props.context, props.currency)
        }
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space5x)
                .fillMaxWidth()
        )
        // The delivery-fee row is always drawn, and showFreeDeliveryFee picks between its two
        // layouts inside DeliveryFee.
        DeliveryFee(
            props.info.deliveryFee,
            props.info.showFreeDeliveryFee,
            props.isLearnMoreEnabled,
            props.context,
            props.currency,
            onOpenDeliveryBottomSheet
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space5x)
                .fillMaxWidth()
        )
        // Total is the only amount that can be null and still be rendered; orZero turns it into
        // the non-null Double that Total requires.
        Total(props.info.total.orZero(), props.context, props.currency)
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space5x)
                .fillMaxWidth()
        )
    }
}

/**
 * Sub Total Amount Display, [subTotal] amount
 *
 * @param subTotal Sub Total Amount
 */
@Composable
private fun SubTotal(
    subTotal: Double,
    context: Context,
    currency: String
) {
    // Both texts take weight(1f), so the label and the amount each get half the row. The label is
    // start-aligned and the amount end-aligned, which puts them at opposite edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = CircleTheme.spacings.space8x
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.subtotal),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.bodyMdRegular
        )
        Text(
            text = formatPrice(subTotal, context, currency),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.End,
            style = CircleTheme.newTypography.bodyMdRegular
        )
    }
}

/**
 * Uses the same two equal-weight halves as SubTotal, with the heavier headingSm style for both the
 * label and the amount.
 */
@Composable
private fun Total(
    total: Double,
    context: Context,
    currency: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = CircleTheme.spacings.space8x
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.total_amount_new),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.headingSm
        )
        Text(
            text = formatPrice(total, context, currency),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.End,
            style = CircleTheme.newTypography.headingSm
        )
    }
}

/**
 * Draws a badge-style label on the discount_yellow_back image, followed by a 10dp icon. A flexible
 * Spacer comes next, then the negated amount on the same background.
 */
@Composable
private fun Discount(
    discount: Double,
    context: Context,
    currency: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = CircleTheme.spacings.space6x
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // paint comes before height and padding in the chain, so the background image is
            // stretched with FillBounds over the whole 25dp box, padding included, not just over
            // the text.
            Text(
                text = stringResource(R.string.discount_new),
                modifier = Modifier
                    .paint(
                        painter = painterResource(R.drawable.discount_yellow_back),
                        contentScale = ContentScale.FillBounds
                    )
                    .wrapContentWidth()
                    .height(25.dp)
                    .padding(
                        start = CircleTheme.spacings.space2x,
                        top = CircleTheme.spacings.space3x,
                        end = CircleTheme.spacings.space2x,
                        bottom = CircleTheme.spacings.space1x
                    ),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdRegular
            )
            Icon(
                painterResource(
                    R.drawable.discount_second_image
                ),
                contentDescription = "Change address icon",
                modifier = Modifier.size(10.dp)
            )
        }
        // The weight(1f) Spacer takes all leftover width and pushes the amount to the row's end.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        // The minus sign is added here rather than by formatPrice, so a discount of 10.0 reads as
        // "- " plus the formatted 10.0. This matches the caller's rule that only positive
        // discounts reach this row.
        Text(
            text = "- ${formatPrice(discount, context, currency)}",
            modifier = Modifier
                .paint(
                    painter = painterResource(R.drawable.discount_yellow_back),
                    contentScale = ContentScale.FillBounds
                )
                .wrapContentWidth()
                .height(25.dp)
                .padding(
                    start = CircleTheme.spacings.space2x,
                    top = CircleTheme.spacings.space3x,
                    bottom = CircleTheme.spacings.space1x
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.End,
            style = CircleTheme.newTypography.bodyMdRegular
        )
    }
}

/**
 * Follows the same layout as Discount, but uses the discount_yellow_red background and builds its
 * label from the coupon code.
 */
@Composable
private fun CouponDiscount(
    discount: CirclePaymentSummary.Props.PaymentSummaryCouponDiscount,
    context: Context,
    currency: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = CircleTheme.spacings.space6x
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // stringResource formats coupon_savings with discount.coupon as its argument, so the
            // code appears inside the localized label.
            Text(
                text = stringResource(
                    R.string.coupon_savings,
                    discount.coupon
                ),
                modifier = Modifier
                    .paint(
                        painter = painterResource(R.drawable.discount_yellow_red),
                        contentScale = ContentScale.FillBounds
                    )
                    .wrapContentWidth()
                    .height(25.dp)
                    .padding(
                        start = CircleTheme.spacings.space2x,
                        top = CircleTheme.spacings.space3x,
                        end = CircleTheme.spacings.space2x,
                        bottom = CircleTheme.spacings.space1x
                    ),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdRegular
            )
            Icon(
                painterResource(
                    R.drawable.discount_second_image
                ),
                contentDescription = "Change address icon",
                modifier = Modifier.size(10.dp)
            )
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        // Unlike the Discount amount, this amount is center-aligned within its own wrapped width.
        Text(
            text = "- ${formatPrice(discount.discount, context, currency)}",
            modifier = Modifier
                .paint(
                    painter = painterResource(R.drawable.discount_yellow_red),
                    contentScale = ContentScale.FillBounds
                )
                .wrapContentWidth()
                .height(25.dp)
                .padding(
                    start = CircleTheme.spacings.space2x,
                    top = CircleTheme.spacings.space3x,
                    bottom = CircleTheme.spacings.space1x
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdRegular
        )
    }
}

/**
 * Chooses one of two layouts. With showFreeDeliveryFee, the free-delivery label, icon and optional
 * learn-more link sit on the left and the fee is struck through on the right. Otherwise it shows
 * the plain delivery label, an optional link with a trailing character, and the fee. The link
 * calls onOpenDeliveryBottomSheet with true in the first layout and false in the second.
 */
@Composable
private fun DeliveryFee(
    deliveryFee: Double,
    showFreeDeliveryFee: Boolean,
    isLearnMoreEnabled: Boolean,
    context: Context,
    currency: String,
    onOpenDeliveryBottomSheet: (Boolean) -> Unit
) {
    if (showFreeDeliveryFee) {
        // The outer Row pads only its end while the inner Row pads only its start, both by
        // space6x, which keeps the two sides symmetric.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    end = CircleTheme.spacings.space6x,
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(start = CircleTheme.spacings.space6x),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // width(IntrinsicSize.Max) sizes the label to its unwrapped width plus padding, so
                // the text stays on one line inside the 25dp painted box.
                Text(
                    text = stringResource(R.string.free_delivery),
                    modifier = Modifier
                        .paint(
                            painter = painterResource(R.drawable.discount_yellow_back),
                            contentScale = ContentScale.FillBounds
                        )
                        .width(IntrinsicSize.Max)
                        .height(25.dp)
                        .padding(
                            start = CircleTheme.spacings.space2x,
                            top = CircleTheme.spacings.space3x,
                            end = CircleTheme.spacings.space5x
                        ),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.newTypography.bodyMdRegular
                )

                // The 22dp bottom padding inside the icon's own modifier lifts the 10dp icon
                // toward the top of this vertically centered row.
                Icon(
                    painterResource(
                        R.drawable.discount_second_image
                    ),
                    contentDescription = "Change address icon",
                    modifier = Modifier
                        .padding(bottom = 22.dp)
                        .size(10.dp)
                )
                if (isLearnMoreEnabled) {
                    // offset(-10dp) shifts the link left after layout without changing the space
                    // it occupies, which tucks it against the icon. Tapping it reports true.
                    Text(
                        text = stringResource(R.string.learn_more),
                        modifier = Modifier
                            .wrapContentWidth()
                            .offset(x = (-10).dp)
                            .clickable {
                                onOpenDeliveryBottomSheet(true)
                            },
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Start,
                        style = CircleTheme.newTypography.bodyMdBold.copy(
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            // FillHeight scales the background to the text's height while keeping its aspect
            // ratio. LineThrough crosses out the fee next to the free-delivery label.
            Text(
                text = formatPrice(deliveryFee, context, currency),
                modifier = Modifier
                    .wrapContentWidth()
                    .paint(
                        painter = painterResource(R.drawable.discount_yellow_back),
                        contentScale = ContentScale.FillHeight
                    )
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space4x,
                        top = CircleTheme.spacings.space2x
                    ),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdRegular,
                textDecoration = TextDecoration.LineThrough
            )
        }
    } else {
        // This layout uses the same space8x side padding as the subtotal and total rows, so its
        // fee lines up with their amounts.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space8x
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.delivery_fees_new),
                modifier = Modifier
                    .wrapContentWidth(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdRegular
            )
            Spacer(
                modifier = Modifier.width(CircleTheme.spacings.space2x)
            )
            // In either branch exactly one weighted element fills the free width. That is the
            // trailing character text with weight(1f) when the link is shown, or the Spacer
            // otherwise, so the fee always lands at the row's end.
            if (isLearnMoreEnabled) {
                // Tapping this link reports false, so the caller can tell which layout it was
                // opened from.
                Text(
                    text = stringResource(R.string.want_delivery_free),
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickable {
                            onOpenDeliveryBottomSheet(false)
                        },
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.bodyMdBold.copy(
                        textDecoration = TextDecoration.Underline
                    )
                )
                Text(
                    text = "\uD83D\uDC40",
                    modifier = Modifier
                        .padding(start = CircleTheme.spacings.space1x)
                        .fillMaxWidth()
                        .weight(1f),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.bodyMdBold
                )

                // A fixed space12x gap keeps the fee clear of the weighted text before it.
                Spacer(
                    modifier = Modifier
                        .width(CircleTheme.spacings.space12x)
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .width(CircleTheme.spacings.space12x)
                        .weight(1f)
                )
            }
            Text(
                text = formatPrice(deliveryFee, context, currency),
                modifier = Modifier
                    .wrapContentWidth(),
                textAlign = TextAlign.End,
                style = CircleTheme.newTypography.bodyMdRegular
            )
        }
    }
}

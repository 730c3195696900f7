/*
 * Shows how far a cart is from qualifying for a coupon: a headline with the amount still to add, a
 * fixed explanation line, a progress bar and the amount already eligible. Both amounts come from
 * the optional ApplyCouponResponse and pass through orZero, so a null response renders zero
 * amounts and an empty bar. Each amount is formatted with formatToThreeDecimal and inserted into a
 * formatted string resource.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatToThreeDecimal
import com.cylelio.cui.utils.orZero
import com.cylelio.models.coupons.ApplyCouponResponse

/**
 * Holds no state of its own and recomposes with whatever response it is given; the formatted lines
 * are read through the passed Context.
 */
@Composable
internal fun CouponAmountSummary(
    context: Context,
    response: ApplyCouponResponse?
) {
        // Stacks the four parts top to bottom, aligned to the start, inside space8x padding on
        // every side.
        Column(
            modifier = Modifier.padding(CircleTheme.spacings.space8x),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The neon yellow headline puts the remaining amount, after orZero and three-decimal
            // formatting, into the add_more_amount placeholder.
            Text(
                text = context.getString(R.string.add_more_amount, (response?.remainingAmount.orZero().formatToThreeDecimal())),
                modifier = Modifier.fillMaxWidth(),
                color = CircleTheme.colors.yellowNeon,
                style = CircleTheme.newTypography.headingMd.copy(fontSize = 24.sp),
                textAlign = TextAlign.Start
            )

            Text(
                text = stringResource(R.string.to_apply_this_coupon),
                modifier = Modifier
                    .padding(top = CircleTheme.spacings.space2x)
                    .fillMaxWidth(),
                color = CircleTheme.colors.white,
                style = CircleTheme.newTypography.bodyMdRegular.copy(fontSize = 18.sp),
                textAlign = TextAlign.Start
            )

            // Share of the total that is already eligible; NaN when both amounts are zero
            val couponApplicablePercentage =
                (response?.eligibleAmount.orZero()
                    .div(
                        (response?.remainingAmount.orZero() + (response?.eligibleAmount.orZero()))
                    )).toFloat()
            // The fill is eligible divided by eligible plus remaining, so eligible 30 and
            // remaining 70 give 30 / 100 = 0.3, a bar filled to 30%. A NaN from a zero total
            // becomes 0f, so the bar shows empty. The track uses the same yellow at 30% alpha.
            LinearProgressIndicator(
                progress = if (couponApplicablePercentage.isNaN()) 0f else couponApplicablePercentage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = CircleTheme.spacings.space6x, end = CircleTheme.spacings.space2x)
                    .height(CircleTheme.spacings.space4x)
                    .clip(RoundedCornerShape(CircleTheme.spacings.space8x)),
                color = CircleTheme.colors.yellowNeon,
                backgroundColor = CircleTheme.colors.yellowNeon.copy(.3f)
            )

            // The footer line puts the eligible amount into the eligible_item_amount string,
            // spaced below the bar.
            Text(
                text = context.getString(
                    R.string.eligible_item_amount,
                    (response?.eligibleAmount.orZero().formatToThreeDecimal())
                ),
                modifier = Modifier
                    .padding(top = CircleTheme.spacings.space6x)
                    .fillMaxWidth(),
                color = CircleTheme.colors.white,
                style = CircleTheme.newTypography.bodyMdRegular.copy(fontSize = 18.sp),
                textAlign = TextAlign.Start
            )
        }
}

/*
 * Renders a cart banner with a leading icon, a message about the minimum order, free delivery or
 * savings, an optional info icon and an animated progress bar. The `when` picks the message, and
 * each of its branches also sets two local flags that decide further down whether the bar is
 * drawn. The bar's target is written by a `LaunchedEffect` into remembered float state.
 * `animateFloatAsState` then eases the drawn value toward that target.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice

interface MinOrder {
    /**
     * Values the caller computes for the banner; `progress` is the bar fraction used while an
     * amount is still needed to reach the minimum.
     */
    data class Props(
        val minCheckoutAmount: Double,
        val amountNeededToComplete: Double,
        val progress: Float,
    )
}

@Composable
fun MinOrder(
    modifier: Modifier,
    minOrder: MinOrder.Props,
    context: Context,
    currency: String,
    freeDeliveryThresholdRemaining: Double,
    totalDiscounts: Double,
    isFreeDelivery: Boolean?,
    freeDeliveryPercent: Float,
    cartCount: Int = -1,
    onInfoClicked: () -> Unit,
) {
    // Starts at 0, so the first composition draws an empty bar and the animation then runs up to
    // whatever target the effect writes.
    val mutablePercent = remember { mutableFloatStateOf(0.0f) }
    val percent = animateFloatAsState(
        targetValue = mutablePercent.floatValue,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec, label = ""
    )
    // Keyed on every value it reads, so a change in any of them sets a new target for the bar.
    LaunchedEffect(minOrder.progress, minOrder.amountNeededToComplete, freeDeliveryPercent) {
        // Example: `amountNeededToComplete` 5.0 with `progress` 0.6 targets 0.6. Once the amount
        // needed reaches 0.0, the bar switches to tracking `freeDeliveryPercent`.
        if (minOrder.amountNeededToComplete > 0.0) {
            mutablePercent.floatValue = minOrder.progress
        } else {
            mutablePercent.floatValue = freeDeliveryPercent
        }
    }

    val start = CircleTheme.spacings.space2x
    val end = CircleTheme.spacings.space3x
    val iconSize = 20f

    Column(
        modifier
            .padding(start = start, end = start)
            .background(CircleTheme.colors.white)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Plain locals recomputed on each composition. Every `when` branch below assigns both
        // before the bar section reads them, so these initial values never reach it.
        var checkoutMinAmount = false
        // Set only when the savings text is shown; the progress bar is hidden then.
        var progressBarInfoVisibility = false
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // The cart icon shows while an amount is still needed or the cart is empty; otherwise
            // the percentage icon shows. The default `cartCount` of -1 does not count as empty.
            Image(
                painter = if (minOrder.amountNeededToComplete > 0.0 || cartCount == 0)
                    painterResource(id = R.drawable.ic_cart_min_checkout)
                else
                    painterResource(id = R.drawable.ic_percentage_yello),
                contentDescription = "",
                modifier = Modifier.size(iconSize.dp)
            )
            Spacer(Modifier.width(CircleTheme.spacings.space2x))

            val text =
                when {
                    // Branch order matters: this one catches a cart where the full minimum is
                    // still needed. Example: minimum 10.0 and needed 10.0 gives the "add at least"
                    // text, while needed 4.0 falls through to the next branch.
                    minOrder.amountNeededToComplete > 0.0 &&
                        minOrder.amountNeededToComplete == minOrder.minCheckoutAmount -> {
                        checkoutMinAmount = true
                        progressBarInfoVisibility = false
                        stringResource(
                            R.string.add_at_least_amt,
                            formatPrice(
                                minOrder.minCheckoutAmount, context,
                                currency
                            )
                        )
                    }

                    minOrder.amountNeededToComplete > 0.0 -> {
                        checkoutMinAmount = true
                        progressBarInfoVisibility = false
                        stringResource(
                            R.string.add_more_to_place_order,
                            formatPrice(minOrder.amountNeededToComplete, context, currency)
                        )
                    }

                    // Reached only once nothing more is needed for the minimum. A null
                    // `isFreeDelivery` fails both this check and the next, so it lands in `else`.
                    freeDeliveryThresholdRemaining > 0.0 && isFreeDelivery == false -> {
                        checkoutMinAmount = true
                        progressBarInfoVisibility = false
                        stringResource(
                            R.string.add_amt_to_enjoy_free_delivery,
                            formatPrice(freeDeliveryThresholdRemaining, context, currency)
                        )
                    }

                    isFreeDelivery == true -> {
                        checkoutMinAmount = false
                        progressBarInfoVisibility = true
                        stringResource(
                            R.string.you_are_saving_total,
                            formatPrice(totalDiscounts, context, currency)
                        )
                    }

                    else -> {
                        // Covers `isFreeDelivery` being null, or false with no free-delivery
                        // threshold left, and repeats the minimum-order message.
                        checkoutMinAmount = true
                        progressBarInfoVisibility = false
                        stringResource(
                            R.string.add_at_least_amt,
                            formatPrice(minOrder.minCheckoutAmount, context, currency)
                        )
                    }
                }
            // `weight(1f, true)` makes the text fill the space left between the leading icon and
            // the optional info icon.
            Text(
                text = text,
                Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .wrapContentHeight()
                    .padding(start = end, end = end),
                color = CircleTheme.colors.black,
                style = CircleTheme.newTypography.bodyMdBold
            )
            // The info icon appears only when the minimum is met and free delivery is explicitly
            // false; null hides it.
            if (minOrder.amountNeededToComplete == 0.0 && isFreeDelivery == false) {
                Image(
                    painter = painterResource(id = com.cylelio.cui.R.drawable.info),
                    contentDescription = "",
                    modifier = Modifier
                        .size(iconSize.dp)
                        .clickable(onClick = onInfoClicked)
                )
            }
        }
        // `checkoutMinAmount` and `progressBarInfoVisibility` are always set to opposite values.
        // Because of that, the bar is drawn exactly when the savings branch was not taken; the
        // other outer conditions never change that outcome.
        if (freeDeliveryThresholdRemaining > 0.0 || percent.value.isNaN() || percent.value == 0f || checkoutMinAmount) {
            if (!progressBarInfoVisibility) {
                Spacer(Modifier.height(end))
                // An empty cart gets extra bottom space below the bar.
                val paddingBottom = if(cartCount==0) CircleTheme.spacings.space13x	else 0.dp
                // A NaN animated value is drawn as 0. An empty cart forces an empty bar whatever
                // the animated target is.
                LinearProgressIndicator(
                    progress = if (percent.value.isNaN() || cartCount==0) 0f else percent.value,
                    Modifier
                        .padding(top = end, bottom = paddingBottom)
                        .fillMaxWidth()
                        .height(3.dp),
                    color = CircleTheme.colors.black
                )
            }
        }
    }
}

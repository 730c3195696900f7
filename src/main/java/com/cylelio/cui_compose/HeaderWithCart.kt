/*
 * Draws a 50dp header bar in the theme's primary color, with an optional leading icon, a one-line
 * title and a cart chip that animates in only while the cart total is above zero. HeaderWithCart
 * prepares the display values (a capitalized title and a price formatted once per cartValue and
 * currency pair) and lays them out in a Row. Cart only renders an already-formatted string and
 * passes taps to the caller's callback. The leading icon appears only when onIconClicked is given.
 */
package com.cylelio.cui_compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice

@Composable
fun HeaderWithCart(
    modifier: Modifier = Modifier,
    title: String,
    cartValue: Double,
    currency: String,
    @DrawableRes icon: Int? = null,
    titleStyle: TextStyle = CircleTheme.typography.h2,
    onIconClicked: (() -> Unit)? = null,
    onCartClicked: (() -> Unit),
) {
    // Only the first character is uppercased, so "shoes" becomes "Shoes" and "eBay deals" becomes
    // "EBay deals". The empty check is needed because title[0] would throw on an empty string.
    val displayTitle = if (title.isNotEmpty()) {
        title[0].uppercaseChar() + title.substring(1)
    } else {
        title
    }

    val context = LocalContext.current
    // The keys are cartValue and currency, so formatting reruns only when one of them changes. The
    // context is read but is not a key.
    val formattedCartValue = remember(cartValue, currency) {
        formatPrice(cartValue, context, currency)
    }

    // A total of 0.0 or below hides the cart, while 0.01 shows it.
    val animatedCartVisibility = cartValue > 0

    Row(
        modifier = modifier
            .background(CircleTheme.colors.primary)
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If icon is null, the back icon is drawn. An icon passed without onIconClicked is never
        // shown.
        if (onIconClicked != null) {
            /** Leading icon; the trailing spacer after the title balances it so the title stays near the
             * center of the header*/
            Image(
                modifier = Modifier
                    .clickable { onIconClicked() }
                    .height(50.dp)
                    .width(40.dp)
                    .padding(CircleTheme.spacings.space5x),
                painter = painterResource(id = icon ?: R.drawable.ic_new_back_icon),
                colorFilter = ColorFilter.tint(CircleTheme.colors.white),
                contentDescription = "",
            )
        } else {
            // Without an icon, this 20dp gap keeps the title away from the left edge.
            Spacer(modifier = Modifier.width(20.dp))
        }

        // weight(1f) gives the title all the width that is left, so a long title is cut with an
        // ellipsis and does not push the cart out. The text is start-aligned while the cart is
        // visible and centered when it is hidden.
        Text(
            text = displayTitle,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space2x, end = CircleTheme.spacings.space2x),
            color = CircleTheme.colors.white,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = titleStyle,
            textAlign = if (cartValue > 0.0) TextAlign.Start else TextAlign.Center,
        )

        /** This spacer balances the leading icon so the title stays near the center of the header*/
        if (onIconClicked != null) {
            Spacer(modifier = Modifier.width(50.dp))
        }

        // Visibility uses the same greater-than-zero test as the title alignment, so the chip and
        // the alignment change together.
        AnimatedVisibility(visible = animatedCartVisibility) {
            Cart(
                modifier = Modifier,
                cartValue = formattedCartValue,
                onCartClicked = onCartClicked,
            )
        }
    }
}

/**
 * Draws a 35dp rounded chip with a cart icon segment and the price text, and the whole chip is
 * tappable.
 */
@Composable
fun Cart(
    modifier: Modifier,
    cartValue: String,
    onCartClicked: (() -> Unit),
) {
    // The padding comes before clickable and background in the chain, so the outer space5x margin
    // is neither tappable nor painted.
    Row(
        modifier = modifier
            .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x)
            .wrapContentWidth()
            .height(35.dp)
            .clickable { onCartClicked() }
            .background(CircleTheme.colors.white.copy(alpha = 0.8f), CircleTheme.shapes.medium.copy(CornerSize(8.dp))),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon segment is solid white, with only its left corners rounded at 8dp. Its square
        // right edge joins the 80%-alpha body of the chip.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .background(CircleTheme.colors.white, CircleTheme.shapes.medium.copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp), topStart = CornerSize(8.dp), bottomStart = CornerSize(8.dp)))
                .padding(start = 8.dp, end = 8.dp),
        ) {
            Image(
                modifier = Modifier
                    .size(18.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.iccart),
                contentDescription = "",
            )
        }

        // wrapContentWidth lets the chip widen to fit the formatted price.
        Text(
            text = cartValue,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space3x, end = CircleTheme.spacings.space3x),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.typography.priceSmall,
        )
    }
}

/*
 * Draws a rounded quantity stepper card: a minus or trash button, the current quantity, and a plus
 * button in one centred row. The composable keeps no state of its own. It shows whatever qty the
 * caller passes and, on each tap, sends the proposed new quantity to the matching callback. The
 * number on screen only changes once the caller stores that value and recomposes with it.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * With the default arguments, qty reads 0 and both callbacks do nothing, so taps have no visible
 * effect until the caller supplies its own handlers.
 */
@Composable
fun IncrementDecrement(
    modifier: Modifier = Modifier,
    qty: Int = 0,
    increment: (Int) -> Unit = {},
    decrement: (Int) -> Unit = {},
) {
    // The card wraps its content, so its width grows with the quantity text; the shape, colours
    // and elevation all come from CircleTheme tokens.
    Card(
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth(),
        shape = CircleTheme.shapes.circle,
        backgroundColor = CircleTheme.colors.white,
        elevation = CircleTheme.spacings.space1x
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
        ) {
            // Sends qty - 1 without any lower bound, so qty 3 calls decrement(2), qty 1 calls
            // decrement(0), and qty 0 would call decrement(-1); setting every elevation to zero
            // keeps the button flat so that only the card casts a shadow.
            Button(
                onClick = { decrement(qty - 1) },
                modifier = Modifier
                    .width(45.dp).height(40.dp),
                elevation = ButtonDefaults.elevation(
                    0.dp, 0.dp, 0.dp, 0.dp, 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.white,
                    disabledBackgroundColor = CircleTheme.colors.greyBackground.copy(alpha = 0.5f)
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // With a single item left, the decrement button shows a trash icon instead of a minus
                if (qty == 1) {
                    // The trash icon appears exactly when the next decrement would reach 0, since
                    // qty 1 yields decrement(0).
                    Icon(
                        painter = rememberAsyncImagePainter(model = R.drawable.trash_icon_new),
                        contentDescription = "",
                        modifier = Modifier.size(19.dp),
                        tint = CircleTheme.colors.black,
                    )
                } else {
                    Icon(
                        painter = rememberAsyncImagePainter(model = R.drawable.ic_minus_new),
                        contentDescription = "",
                        modifier = Modifier.size(19.dp),
                        tint = CircleTheme.colors.black,
                    )
                }
            }
            // Matching spacers on both sides keep the number centred between the two buttons.
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
            // The text is qty in decimal; because its width wraps, going from 9 to 10 widens the
            // row and the card.
            Text(
                text = qty.toString(),
                modifier = Modifier
                    .background(CircleTheme.colors.white)
                    .wrapContentHeight()
                    .wrapContentWidth(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.headingSm,
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
            // Sends qty + 1 with no upper limit, so qty 5 calls increment(6); zero content padding
            // lets the 19dp icon sit centred in the 45 by 40 dp button.
            Button(
                onClick = { increment(qty + 1) },
                modifier = Modifier
                    .width(45.dp).height(40.dp),
                elevation = ButtonDefaults.elevation(
                    0.dp, 0.dp, 0.dp, 0.dp, 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.white,
                    disabledBackgroundColor = CircleTheme.colors.greyBackground.copy(alpha = 0.5f)
                ),
                contentPadding = PaddingValues(0.dp),
                content = {
                    Icon(
                        painter = rememberAsyncImagePainter(model = R.drawable.circlr_plus),
                        contentDescription = "",
                        modifier = Modifier
                            .size(19.dp),
                        tint = CircleTheme.colors.black
                    )
                })
        }
    }
}

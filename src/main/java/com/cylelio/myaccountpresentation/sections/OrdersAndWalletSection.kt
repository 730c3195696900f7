/*
 * Renders two side-by-side tappable cards: one opens order history, the other opens wallet details
 * and shows the wallet balance. Each card wraps a flat beige Button whose click starts an
 * Activity, using an Intent that NavigationActions builds from the caller's Context. The balance
 * and currency arrive as parameters and are only formatted through formatPrice; nothing is fetched
 * or held here, so the caller must pass new values to change what is shown. Both cards share one
 * layout, differing only in target, icon and text.
 */
package com.cylelio.myaccountpresentation.sections

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice

/**
 * Preview passes a balance of 15.00 with currency "KWD" and takes the Context from
 * LocalContext.current, so both click lambdas and formatPrice get a Context even in preview.
 */
@Preview
@Composable
fun OrdersAndWalletSectionPreview() {
    OrdersAndWalletSection(walletBalance = 15.00, currency = "KWD", context = LocalContext.current)
}
/**
 * Stateless composable: the caller-supplied context is used both to start activities on click and
 * to format the balance, and walletBalance falls back to 0.0 when omitted. The modifier parameter
 * is applied only to the outer Row, never to the cards.
 */
@Composable
fun OrdersAndWalletSection(
    modifier: Modifier = Modifier,
    walletBalance: Double = 0.0,
    currency: String,
    context: Context
) {

    // The outer row pads by space8x horizontally, with no vertical padding, and aligns the two
    // cards to its top edge.
    Row(
        modifier = modifier
            .padding(horizontal = CircleTheme.spacings.space8x, vertical = 0.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f, true) gives this card the same share as the wallet card, so with a row
        // content width W each card gets (W minus the space5x spacer) divided by two. Zero
        // elevation, a null border and the same tintsBeige used on the Button make card and button
        // read as one flat surface.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, true)
                .fillMaxHeight(), shape = CircleTheme.shapes.medium,
            backgroundColor = CircleTheme.colors.tintsBeige,
            border = null, elevation = 0.dp

            , content = {

                Button(
                    onClick = {
                        context.startActivity(
                            NavigationActions.getStartIntentForOrderHistory(
                                context
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight().background(
                            color = CircleTheme.colors.tintsBeige,
                            shape = CircleTheme.shapes.medium
                        ),

                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),


                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.tintsBeige
                    ),
                    contentPadding = PaddingValues(CircleTheme.spacings.space2x),


                    ) {
                    // The space8x vertical padding on this inner row sets most of the card's
                    // height, and its content is centered horizontally inside the button.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, CircleTheme.spacings.space8x),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is aligned to the row's top rather than centered, so it lines
                        // up with the heading instead of the middle of the two-line text. Tint
                        // Unspecified draws the drawable in its own colors, fixed at 32 by 24 dp.
                        Icon(
                            painter = painterResource(id = R.drawable.my_account_order_history_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = CircleTheme.spacings.space6x)
                                .align(Alignment.Top)
                                .width(32.dp)
                                .height(24.dp),
                            tint = Color.Unspecified,
                        )

                        // Fixed gap of space4x between the icon and the text column.
                        Spacer(Modifier.width(CircleTheme.spacings.space4x))

                        // Stacks the heading above the subtitle, both left-aligned.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The heading uses the headingSm style with its font size forced to
                            // 20sp.
                            Text(
                                text = stringResource(id = R.string.order_history),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                color = CircleTheme.colors.black,
                                style = CircleTheme.newTypography.headingSm.copy(fontSize = 20.sp),
                                textAlign = TextAlign.Start,
                            )

                            // A small space2x gap separates the heading from the line below.
                            Spacer(modifier = Modifier.height(CircleTheme.spacings.space2x))
                            // The subtitle is a fixed string resource in bodySmRegular at 16sp, so
                            // this card shows no data from the parameters.
                            Text(
                                text = stringResource(id = R.string.your_order_details),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxWidth(),
                                color = CircleTheme.colors.black,
                                style = CircleTheme.newTypography.bodySmRegular.copy(fontSize = 16.sp),
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }


            })

        // This space5x spacer is the only fixed width between the cards; the two weighted cards
        // split whatever width remains.
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))

        // Mirrors the order-history card in shape, colors and weight; only the Intent from
        // NavigationActions, the icon, the title and the second line differ.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, true)
                .fillMaxHeight(), shape = CircleTheme.shapes.medium,
            backgroundColor = CircleTheme.colors.tintsBeige,
            border = null, elevation = 0.dp

            , content = {

                Button(
                    onClick = {
                        context.startActivity(
                            NavigationActions.getStartIntentForCircleWalletDetails(
                                context
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight().background(
                            color = CircleTheme.colors.tintsBeige,
                            shape = CircleTheme.shapes.medium
                        ),

                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.tintsBeige
                    ),
                    contentPadding = PaddingValues(CircleTheme.spacings.space2x)

                ) {


                    // Same padding and centering as the order card's inner row, so both cards get
                    // matching heights from identical content sizing.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, CircleTheme.spacings.space8x),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The wallet icon keeps the same 32 by 24 dp size, start padding and top
                        // alignment as the order icon, so the two cards line up.
                        Icon(
                            painter = painterResource(id = R.drawable.checkout_circle_pay_off),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = CircleTheme.spacings.space6x)
                                .align(Alignment.Top)
                                .width(32.dp)
                                .height(24.dp),
                            tint = Color.Unspecified,
                        )

                        // Same space4x gap as in the order card.
                        Spacer(Modifier.width(CircleTheme.spacings.space4x))

                        // Holds the wallet title and the formatted balance.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The title uses the same 20sp headingSm style as the order card's
                            // heading.
                            Text(
                                text = stringResource(id = R.string.circle_wallet),
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                color = CircleTheme.colors.black,
                                style = CircleTheme.newTypography.headingSm.copy(fontSize = 20.sp),
                                textAlign = TextAlign.Start,
                            )

                            // Same space2x gap between title and balance as in the order card.
                            Spacer(modifier = Modifier.height(CircleTheme.spacings.space2x))

                            // The second line is built from parameters, unlike the order card:
                            // formatPrice receives walletBalance, currency and context, so in the
                            // preview it formats 15.00 with "KWD". A new balance or currency from
                            // the caller recomposes this text.
                            Text(
                                text = formatPrice(
                                    price = walletBalance,
                                    context = context,
                                    currency = currency
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxWidth(),
                                color = CircleTheme.colors.black,
                                style = CircleTheme.newTypography.bodySmRegular.copy(fontSize = 16.sp),
                                textAlign = TextAlign.Start
                            )
                        }
                    }


                }


            })

    }
}

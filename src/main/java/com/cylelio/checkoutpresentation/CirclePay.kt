/*
 * Renders a bordered card that offers the wallet balance as a payment option, with an icon, a
 * title, the formatted available balance and a switch in one row. The switch holds no state of its
 * own. Its checked value comes only from circlePayAmount, and toggling it just reports the
 * requested state through onWalletCheck. The caller must therefore pass a new circlePayAmount for
 * the switch to visibly change.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice
import com.cylelio.cui.utils.orZero
import com.cylelio.models.checkout.Wallet

/**
 * Renders the card in tooling with a default Wallet and a fixed positive amount, so the switch is
 * drawn in its checked state.
 */
@Preview
@Composable
fun CirclePayPreview() {
    // The balance shown, and whether the switch is enabled, depend on whatever balance a default
    // Wallet carries.
    val circleCredit =
        Wallet()
    val context = LocalContext.current
    CirclePay(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        circleCredit = circleCredit,
        circlePayAmount = 0.1,
        onWalletCheck = {

        },
        currency = "KD",
        context = context
    )
}

/**
 * The context parameter is used only to format the balance through formatPrice.
 */
@Composable
fun CirclePay(
    modifier: Modifier = Modifier,
    circleCredit: Wallet,
    circlePayAmount: Double?,
    onWalletCheck: (Boolean) -> Unit,
    currency: String,
    context: Context
) {
    // Elevation is zero, so the one-dp grey border alone separates the card from its background.
    Card(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        shape = CircleTheme.shapes.medium,
        backgroundColor = CircleTheme.colors.white,
        border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(CircleTheme.spacings.space6x),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The same drawable is shown whether the switch is checked or not.
            Image(
                painter = painterResource(R.drawable.checkout_circle_pay_off),
                contentDescription = "",
                modifier = Modifier.height(24.dp).width(24.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space7x))
            // weight(1f) gives this column all the width left after the icon, spacers and switch,
            // which pushes the switch to the end of the row.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f).wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    text = stringResource(R.string.circle_pay),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.bodyMdRegular,
                )
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
                // A null balance goes through orZero first, so it is formatted and shown as a zero
                // price in the given currency rather than failing.
                Text(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    text = stringResource(
                        R.string.available_balance,
                        formatPrice(
                            price = circleCredit.balance.orZero(),
                            context = context,
                            currency = currency
                        )
                    ),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.bodySmRegular,
                )
            }
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
            // The switch is checked only for a positive amount. For example, 0.1 shows as checked,
            // while null, 0.0 or a negative value shows as unchecked.
            val isChecked = if (circlePayAmount != null && circlePayAmount > 0.0) true else false
            // The callback is remembered per onWalletCheck instance, so recompositions reuse the
            // same lambda until the caller passes a different one. The positional color arguments
            // follow the Material order: checked thumb, checked track, checked track alpha,
            // unchecked thumb, unchecked track, unchecked track alpha.
            Switch(checked = isChecked,
                onCheckedChange = remember(onWalletCheck) {
                    { switchState ->
                        onWalletCheck(switchState)
                    }
                },
                modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
                // the switch is usable only when there is a balance to pay with
                enabled = circleCredit.balance.orZero() != 0.0,
                colors = SwitchDefaults.colors(
                    CircleTheme.colors.white,
                    CircleTheme.colors.primary,
                    1f,
                    CircleTheme.colors.white,
                    CircleTheme.colors.greyText,
                    1f
                )
            )
        }
    }
}

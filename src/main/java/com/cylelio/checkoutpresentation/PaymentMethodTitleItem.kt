/*
 * Renders the select-payment-method heading as full-width, start-aligned black text in the theme's
 * medium heading style, with space7x padding on both horizontal sides.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun PaymentMethodTitleItem(modifier: Modifier) {
        // The caller's modifier comes first in the chain, so any padding or size it sets sits
        // outside the width, height and padding added here.
        Text(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space7x,
                    end = CircleTheme.spacings.space7x,
                ),
            text = stringResource(R.string.select_payment_method),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.headingMd
        )
}

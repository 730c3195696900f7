/*
 * Renders the place-this-order button label in white, centred bold body text; unlike the add-card
 * label, it is not upper-cased. The AnimatedVisibilityScope receiver goes unused, limiting calls
 * to AnimatedVisibility content.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun AnimatedVisibilityScope.PlaceOrderButtonText(context: Context) {
        Text(
            modifier =
            Modifier.wrapContentWidth(),
            text = context.getString(R.string.place_this_order),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyLgBold
        )
}

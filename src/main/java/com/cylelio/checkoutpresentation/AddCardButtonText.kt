/*
 * Renders the upper-cased label for the add-card-and-place-order button in white, centred regular
 * body text. The AnimatedVisibilityScope receiver is not used in the body, but it means the
 * function can only be called inside AnimatedVisibility content.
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
import java.util.Locale

@Composable
fun AnimatedVisibilityScope.AddCardButtonText(context: Context) {
        // Locale.ROOT keeps the upper-casing from changing with the device locale.
        Text(
            modifier = Modifier.wrapContentWidth(),
            text =
            context
                .getString(R.string.add_card_and_place_order)
                .uppercase(
                    Locale.ROOT
                ),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyLgRegular
        )
}

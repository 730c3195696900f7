/*
 * Shows the proceed-to-checkout label, dimmed when checkout is disabled.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
internal fun RowScope.CheckoutButtonLabel(
    context: Context,
    viewState: State<CartVM.ViewState>,
) {
    // Any exception thrown while reading the view state is treated as disabled, so the label still
    // renders, just dimmed.
    val checkoutEnabled = try {
        cartViewState(viewState).checkoutEnabled
    } catch (e: Exception) {
        false
    }
    Text(
        modifier = Modifier.wrapContentWidth(),
        text = context.getString(com.cylelio.cui.R.string.proceed_to_checkout),
        color = if (checkoutEnabled) CircleTheme.colors.white else CircleTheme.colors.white.copy(
            alpha = 0.7f
        ),
        textAlign = TextAlign.Center,
        style = CircleTheme.typography.bodyLargeBold
    )
}

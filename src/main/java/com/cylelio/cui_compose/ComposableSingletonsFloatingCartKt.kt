/*
 * Shows a FloatingCart with fixed sample values: cart value 22.5, currency "KD" and count 10. Its
 * click handler does nothing.
 */
package com.cylelio.cui_compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint")
object ComposableSingletonsFloatingCartKt {
    internal val lambda_1: @Composable () -> Unit = {
        FloatingCart(
            modifier = Modifier,
            params = FloatingCart.Params(
                cartValue = 22.5,
                currency = "KD",
                count = 10,
            ),
            onClick = {},
        )
    }
}

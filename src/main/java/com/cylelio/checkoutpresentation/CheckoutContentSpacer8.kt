/*
 * Adds a vertical gap of CircleTheme space15x inside a lazy list item, matching
 * CheckoutContentSpacer2, 5 and 7.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme

val CheckoutContentSpacer8: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(
        modifier = Modifier.height(height = CircleTheme.spacings.space15x)
    )
}

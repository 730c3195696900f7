/*
 * Adds a vertical gap of CircleTheme space4x inside a lazy list item, and only its height is set.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme

val CheckoutContentSpacer1: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space4x))
}

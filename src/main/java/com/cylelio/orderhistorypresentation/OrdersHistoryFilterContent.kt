/*
 * Provides the labels for the order history filter's reset and apply actions, and an empty
 * placeholder.
 */
package com.cylelio.orderhistorypresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun RowScope.OrdersHistoryFilterResetContent() {
    // uppercase() is Kotlin's locale-invariant conversion, so the label is in capitals whatever
    // the resource's casing.
    Text(text = stringResource(id = com.cylelio.cui.R.string.reset).uppercase(),
        color = CircleTheme.colors.greyText,
        style = CircleTheme.typography.buttonSmall)
}

@Composable
fun RowScope.OrdersHistoryFilterApplyContent() {
    // Uses the primary color, where the reset label uses grey text.
    Text(text = stringResource(id = com.cylelio.cui.R.string.apply).uppercase(),
        color = CircleTheme.colors.primary,
        style = CircleTheme.typography.buttonSmall)
}

// Intentionally renders nothing.
@Composable
fun OrdersHistoryFilterPlaceholderContent() {

}

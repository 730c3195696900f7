/*
 * Renders the change string resource as underlined, bold, black text, meant to be placed as a slot
 * inside a Row.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * The RowScope receiver only limits where the lambda can be invoked, since no row-specific
 * modifier such as weight is applied.
 */
val AddressInformationChangeText: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.change),
        color = CircleTheme.colors.black,
        style = CircleTheme.newTypography.bodyMdBold.copy(
            textDecoration = TextDecoration.Underline
        )
    )
}

/*
 * Builds a flat, white account menu card with three tappable rows for addresses, saved cards and
 * favorites, stacked top to bottom with thin grey dividers between them. The section holds no
 * state: the caller passes one click callback per row, and each is handed unchanged to its row. A
 * preview function renders the card with callbacks that do nothing.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Passes empty lambdas, so tapping a row in the preview has no effect, and fills the full width so
 * the card's layout can be checked.
 */
@Preview
@Composable
fun MyAccountSectionPreview() {
    MyAccountSection(
        modifier = Modifier.fillMaxWidth(),
        onAddressClick = {},
        onSavedCardsClick = {},
        onFavoritesClick = {},
    )
}

@Composable
fun MyAccountSection(
    modifier: Modifier = Modifier,
    onAddressClick: () -> Unit,
    onSavedCardsClick: () -> Unit,
    onFavoritesClick: () -> Unit,
) {
    // The caller's modifier is applied first, then the wrap-content size rules. Zero elevation
    // keeps the card flat, with no shadow.
    Card(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.small,
        backgroundColor = CircleTheme.colors.white,
        elevation = 0.dp,
    ) {
        // The padding is horizontal only, so the rows and dividers share the same side inset while
        // the rows themselves set the vertical spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space7x,
                    end = CircleTheme.spacings.space7x,
                ),
        ) {
            ProfileMenuItem(
                modifier = Modifier.background(CircleTheme.colors.white),
                title = stringResource(id = R.string.addresses),
                icon = painterResource(id = R.drawable.icons_account_addresses),
                onClick = onAddressClick,
            )
            // A 0.5 dp divider that spans the padded column width. Dividers sit only between rows,
            // so the two of them split three rows and none follows the last.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(
                        color = CircleTheme.colors.greyBorder,
                    ),
            )
            ProfileMenuItem(
                modifier = Modifier.background(CircleTheme.colors.white),
                title = stringResource(id = R.string.saved_cards),
                icon = painterResource(id = R.drawable.icons_account_payment),
                onClick = onSavedCardsClick,
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(
                        color = CircleTheme.colors.greyBorder,
                    ),
            )
            ProfileMenuItem(
                modifier = Modifier.background(CircleTheme.colors.white),
                title = stringResource(id = R.string.favorites),
                icon = painterResource(id = R.drawable.icons_account_favorites),
                onClick = onFavoritesClick,
            )
        }
    }
}

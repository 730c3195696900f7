/*
 * Shows the empty-cart placeholder, a CircleEmptyView with icon, title, description and one action
 * button that calls goBack when pressed.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cylelio.cui.R
import com.cylelio.cui_compose.CircleEmptyView

/**
 * As an extension on AnimatedVisibilityScope, it can only be called where that scope is the
 * receiver, such as inside animated-visibility content.
 */
@Composable
internal fun AnimatedVisibilityScope.CartScreenEmptyCart(
    goBack: () -> Unit
) {
        CircleEmptyView(
            Modifier,
            CircleEmptyView.Props(
                icon = { painterResource(R.drawable.bitmap) },
                title = stringResource(R.string.there_is_nothing_in_your_cart_title),
                description = stringResource(R.string.there_is_nothing_in_your_cart_desc),
                CircleEmptyView.Action(
                    stringResource(R.string.add_items),
                    { goBack() }
                )
            )
        )
}

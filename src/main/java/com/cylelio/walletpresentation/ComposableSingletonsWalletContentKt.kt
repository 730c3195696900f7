/*
 * Supplies two reusable composable bodies for items of a lazy wallet list: a heading text and a
 * placeholder for an empty transaction list. Both ignore their item scope and share the same start
 * and end padding from the theme spacings, so they line up with each other. Each is built once,
 * when the object is first used, through composableLambdaInstance with its own fixed key and false
 * as the tracking flag.
 */
package com.cylelio.walletpresentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * The suppression covers the unchecked casts of each composableLambdaInstance result to a
 * Function3 of item scope, Composer and Int, as lazy list item content expects.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsWalletContentKt {
    // "Recent transaction" heading item of the wallet list
    internal var lambda_1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-534974346, false,
        @Composable { _: LazyItemScope ->
            Text(
                text = stringResource(id = R.string.recent_transaction),
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space10x,
                        end = CircleTheme.spacings.space5x
                    ), color = CircleTheme.colors.black, textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.headingLg
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    // Placeholder item shown when there are no transactions
    internal var lambda_2: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1512548454, false,
        @Composable { _: LazyItemScope ->
            EmptyTransaction(modifier = Modifier.padding(
                start = CircleTheme.spacings.space10x,
                end = CircleTheme.spacings.space5x
            ))
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}

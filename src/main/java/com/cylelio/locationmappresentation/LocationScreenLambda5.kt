/*
 * Shows a grey search-for-address hint filling all the space its parent gives it.
 */
package com.cylelio.locationmappresentation

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
internal fun LocationScreenLambda5() {
    // maxLines = 1 with Ellipsis cuts a long hint, for example a longer translation, with a
    // trailing ellipsis instead of wrapping it onto a second line.
    Text(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        text = stringResource(id = R.string.search_for_your_address),
        style = CircleTheme.typography.body3,
        color = CircleTheme.colors.greyText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/*
 * Draws the search icon, tinted not-selected grey and sized by Icon's defaults because no modifier
 * is passed.
 */
package com.cylelio.locationmappresentation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
internal fun LocationScreenLambda6() {
    // painterResource loads the drawable synchronously, unlike the async painter used for the
    // my-location icon.
    Icon(
        painter = painterResource(id = R.drawable.ic_search_home),
        contentDescription = "",
        tint = CircleTheme.colors.greyNotSelected
    )
}

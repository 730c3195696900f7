/*
 * Draws a black my-location icon that fills its parent, with the theme's space5x padding inside
 * it.
 */
package com.cylelio.locationmappresentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import coil.compose.rememberAsyncImagePainter

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
internal fun LocationScreenLambda4() {
    Icon(
        painter = rememberAsyncImagePainter(
            model = R.drawable.ic_my_location_black_24dp
        ),
        contentDescription = "",
        modifier = Modifier
            .fillMaxSize()
            .padding(CircleTheme.spacings.space5x),
        tint = CircleTheme.colors.black
    )
}

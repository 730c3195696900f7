package com.velrivex.homelanding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.cylelio.composetheme.theme.circletheme.CircleTheme

object ComposableSingletonsHomeScreenKt {
    /**
     * Gets the vertical's name that AnimatedContent is currently showing. Width and height wrap to the
     * text. Ellipsis cuts long text at the available width instead of letting it overflow.
     */
    internal val verticalNameText: @Composable AnimatedContentScope.(String) -> Unit = { verticalName ->
        Text(
            text = verticalName,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = CircleTheme.newTypography.bodyLgRegular,
        )
    }
}

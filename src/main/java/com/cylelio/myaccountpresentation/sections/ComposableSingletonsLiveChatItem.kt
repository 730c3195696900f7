/*
 * Provides one row-scoped composable lambda that lays out a chat icon, a fixed gap and a help
 * label, both tinted yellow-neon from the theme. The icon gets start padding and a fixed square
 * size. The text gets end padding and a line height overridden to 18.sp. The text is capped at one
 * line with an ellipsis, so a label too long for the remaining row width is cut off rather than
 * wrapping onto a second line.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Kept as a val on a singleton object so the content lambda is created once and shared by every
 * place that reads it.
 */
object ComposableSingletonsLiveChatItemKt {
    // Button content with the chat icon and the "need help" label
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_live_chat),
            contentDescription = "chat Icon",
            modifier = Modifier
              .padding(start = CircleTheme.spacings.space8x)
              .size(size = CircleTheme.spacings.space11x),
            tint = CircleTheme.colors.yellowNeon)
        Spacer(modifier = Modifier.width(width = CircleTheme.spacings.space3x))
        Text(text = stringResource(id = R.string.need_help), modifier = Modifier
          .padding(end = CircleTheme.spacings.space5x)
          .wrapContentWidth()
          .wrapContentHeight(), color = CircleTheme.colors.yellowNeon, textAlign =
        TextAlign.Center, style = CircleTheme.newTypography.bodyMdBold
          .copy(lineHeight = 18.sp), overflow = TextOverflow.Ellipsis,
            maxLines = 1)
    }
}

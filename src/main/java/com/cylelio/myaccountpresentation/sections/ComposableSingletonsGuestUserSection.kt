/*
 * Holds one reusable composable lambda that shows the log-in or sign-up label as centered, bold
 * body text in the theme's yellow-neon color. It is meant to fill a row-scoped slot such as a
 * button's content.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Because the lambda is a val on a singleton object, every caller that reads it gets the same
 * instance.
 */
object ComposableSingletonsGuestUserSectionKt {
    // Button content showing the "log in or sign up" label
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.login_or_signup),
            modifier = Modifier.wrapContentWidth(),
            color = CircleTheme.colors.yellowNeon,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdBold)
    }
}

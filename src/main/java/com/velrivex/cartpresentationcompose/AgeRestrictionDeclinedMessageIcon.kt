/*
 * Draws the shared close drawable as a white-tinted Material icon that accessibility services
 * announce as "Remove".
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
internal fun AgeRestrictionDeclinedMessageIcon() = Icon(
    painter = painterResource(id = com.cylelio.cui.R.drawable.ic_close),
    contentDescription = "Remove",
    tint = CircleTheme.colors.white,
)

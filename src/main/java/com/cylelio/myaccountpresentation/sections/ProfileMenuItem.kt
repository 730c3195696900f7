/*
 * Draws one tappable row of the account menu, with an icon, a fixed gap and a one-line title. The
 * caller supplies the click action and any extra modifier, such as a background. The preview
 * stacks three sample rows with white backgrounds to show how they look as a list.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Preview only: the titles and drawables here are samples, and every click handler does nothing.
 */
@Composable
fun ProfileMenuItemPreview() {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    ProfileMenuItem(
      modifier = Modifier.background(color = CircleTheme.colors.white),
      title = "Notifications",
      icon = painterResource(id = R.drawable.icons_account_addresses),
      onClick = {}
    )
    Spacer(Modifier.width(CircleTheme.spacings.space5x))
    ProfileMenuItem(
      modifier = Modifier.background(color = CircleTheme.colors.white),
      title = "Saved Cards",
      icon = painterResource(id = R.drawable.icons_account_payment),
      onClick = {}
    )
    Spacer(Modifier.width(CircleTheme.spacings.space5x))
    ProfileMenuItem(
      modifier = Modifier.background(color = CircleTheme.colors.white),
      title = "Favorites",
      icon = painterResource(id = R.drawable.icons_account_favorites),
      onClick = {}
    )
  }
}

@Composable
fun ProfileMenuItem(
  modifier: Modifier = Modifier,
  title: String,
  icon: Painter,
  onClick: () -> Unit,
) {
  // The caller's modifier comes first, so its background also covers the padding and the click
  // area. Because the padding is added after clickable, the top gap of space15x and the start
  // inset respond to taps too.
  Row(
    modifier = modifier
      .clickable(onClick = onClick)
      .fillMaxWidth()
      .wrapContentHeight()
      .padding(start = CircleTheme.spacings.space8x, top = CircleTheme.spacings.space15x),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The icon is always 24dp square, whatever the painter's own size, so rows stay aligned even
    // when their icons differ.
    Icon(
      painter = icon,
      contentDescription = "",
      modifier = Modifier.size(24.dp)
    )
    Spacer(Modifier.width(CircleTheme.spacings.space8x))
    // weight(1f) gives the text all the width left after the icon and spacer. With maxLines 1 and
    // Ellipsis, a long title is cut off with an ellipsis instead of wrapping. The theme style
    // keeps its font but has its line height set to 18sp.
    Text(
      text = title,
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .weight(1f, fill = true),
      color = CircleTheme.colors.black,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      textAlign = TextAlign.Start,
      style = CircleTheme.newTypography.bodyMdBold.copy(lineHeight = 18.sp)
    )
  }
}

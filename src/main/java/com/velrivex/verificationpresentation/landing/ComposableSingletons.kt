/*
 * Holds four fixed row-content blocks for the Google, Facebook, email and phone continue options.
 * Each is a full-width box that layers a centered one-line label and a 20 dp icon from its
 * top-start corner. The blocks are RowScope extensions, so they can only run inside a Row, and
 * that scope supplies the box's vertical centering. Storing them as vals on an object means each
 * composition reuses the same lambda instances instead of building new ones.
 */
package com.velrivex.verificationpresentation.landing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

import com.cylelio.cui.R

internal object ComposableSingletonsMainAuthLandingScreenKt {
  /**
   * Google option; the other three blocks differ only in label, icon and tint.
   */
  val `lambda-1` : @Composable() RowScope.() -> Unit = @Composable {
    // The box takes the row's full width and only its content's height. TopStart places every
    // child at the left edge and stacks them over each other rather than in sequence.
    Box(Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.CenterVertically), Alignment.TopStart) {
      // As a Box child, this spacer sits at the box's origin like its siblings, so it does not
      // shift the text or icon.
      Spacer(Modifier.width(CircleTheme.spacings.space12x))
      // The text spans the box width, and equal 5x start and end padding keeps the centered label
      // symmetric. maxLines = 1 with Ellipsis trims a long translated string instead of growing
      // the row.
      Text(stringResource(R.string.continue_with_google), Modifier.fillMaxWidth().wrapContentHeight().padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x), color = CircleTheme.colors.black, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = CircleTheme.typography.bodyLargeBold)
      // Start padding of 14x moves the icon inward from the box's left edge so it sits beside the
      // label. Color.Unspecified leaves the drawable's own colors untinted.
      Icon(painterResource(R.drawable.search), "minus", Modifier.padding(start = CircleTheme.spacings.space14x).size(20.dp), tint = Color.Unspecified)
    }
  }
  val `lambda-2` : @Composable() RowScope.() -> Unit = @Composable {
    Box(Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.CenterVertically), Alignment.TopStart) {
      Spacer(Modifier.width(CircleTheme.spacings.space12x))
      Text(stringResource(R.string.continue_with_facebook), Modifier.fillMaxWidth().wrapContentHeight().padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x), color = CircleTheme.colors.black, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = CircleTheme.typography.bodyLargeBold)
      Icon(painterResource(R.drawable.facebook), "minus", Modifier.padding(start = CircleTheme.spacings.space14x).size(20.dp), tint = Color.Unspecified)
    }
  }
  val `lambda-3` : @Composable() RowScope.() -> Unit = @Composable {
    Box(Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.CenterVertically), Alignment.TopStart) {
      Spacer(Modifier.width(CircleTheme.spacings.space12x))
      Text(stringResource(R.string.continue_with_email), Modifier.fillMaxWidth().wrapContentHeight().padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x), color = CircleTheme.colors.black, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = CircleTheme.typography.bodyLargeBold)
      // Unlike the Google and Facebook icons, the email icon is tinted black to match the label.
      Icon(painterResource(R.drawable.email), "minus", Modifier.padding(start = CircleTheme.spacings.space14x).size(20.dp), tint = CircleTheme.colors.black)
    }
  }
  val `lambda-4` : @Composable() RowScope.() -> Unit = @Composable {
    Box(Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.CenterVertically), Alignment.TopStart) {
      Spacer(Modifier.width(CircleTheme.spacings.space12x))
      Text(stringResource(R.string.continue_with_phone), Modifier.fillMaxWidth().wrapContentHeight().padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x), color = CircleTheme.colors.black, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = CircleTheme.typography.bodyLargeBold)
      // The phone icon is also tinted black, like the email icon.
      Icon(painterResource(R.drawable.icons_phone), "minus", Modifier.padding(start = CircleTheme.spacings.space14x).size(20.dp), tint = CircleTheme.colors.black)
    }
  }
}

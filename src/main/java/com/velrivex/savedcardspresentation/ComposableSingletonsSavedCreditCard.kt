/*
 * Holds three stored RowScope composable lambdas. Each lays out a padded, full-width row of a 20
 * dp tinted icon, a space3x gap and bold body text, all centred vertically. `lambda-1` and
 * `lambda-3` draw the same delete-card content in secondaryRed, while `lambda-2` draws the
 * set-as-primary content in black. Because each lambda is a val inside an object, every caller
 * shares one instance instead of building a new lambda per call. All spacing, colours and text
 * styles come from CircleTheme, so a theme change reaches every row.
 */
package com.velrivex.savedcardspresentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

internal object ComposableSingletonsSavedCreditCard {
  /**
   * The RowScope receiver lets this value fill a RowScope content slot. It still nests its own Row
   * with fillMaxWidth, so it stretches across the width the outer row gives it, and the space9x
   * start and end padding sits inside that width.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Row(
      modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .padding(
          start = CircleTheme.spacings.space9x,
          end = CircleTheme.spacings.space9x,
        ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon and the label both use secondaryRed so they match. The icon stays at a fixed 20
      // dp whatever the text style's size is.
      Icon(
        painter = painterResource(id = R.drawable.delete_credit_card),
        contentDescription = "",
        modifier = Modifier
          .size(20.dp),
        tint = CircleTheme.colors.secondaryRed,
      )
      Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
      Text(
        text = stringResource(id = R.string.delete_card),
        modifier = Modifier
          .wrapContentWidth()
          .wrapContentHeight(),
        color = CircleTheme.colors.secondaryRed,
        style = CircleTheme.newTypography.bodyMdBold,
        textAlign = TextAlign.Start,
      )
    }
  }

  /**
   * Differs from `lambda-1` only in the icon resource, the label string and the black tint;
   * layout, padding, gap and text style are identical.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    Row(
      modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .padding(
          start = CircleTheme.spacings.space9x,
          end = CircleTheme.spacings.space9x,
        ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(
        painter = painterResource(id = R.drawable.creditcard_default),
        contentDescription = "",
        modifier = Modifier
          .size(20.dp),
        tint = CircleTheme.colors.black,
      )
      Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
      Text(
        text = stringResource(id = R.string.set_as_primary),
        modifier = Modifier
          .wrapContentWidth()
          .wrapContentHeight(),
        color = CircleTheme.colors.black,
        style = CircleTheme.newTypography.bodyMdBold,
        textAlign = TextAlign.Start,
      )
    }
  }

  /**
   * Emits exactly the same content as `lambda-1`, so a change to the look of one delete row must
   * be repeated here to keep the two matching.
   */
  internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    Row(
      modifier = Modifier
        .wrapContentHeight()
        .fillMaxWidth()
        .padding(
          start = CircleTheme.spacings.space9x,
          end = CircleTheme.spacings.space9x,
        ),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(
        painter = painterResource(id = R.drawable.delete_credit_card),
        contentDescription = "",
        modifier = Modifier
          .size(20.dp),
        tint = CircleTheme.colors.secondaryRed,
      )
      Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
      Text(
        text = stringResource(id = R.string.delete_card),
        modifier = Modifier
          .wrapContentWidth()
          .wrapContentHeight(),
        color = CircleTheme.colors.secondaryRed,
        style = CircleTheme.newTypography.bodyMdBold,
        textAlign = TextAlign.Start,
      )
    }
  }
}

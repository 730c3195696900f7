/*
 * Holds fixed composable lambdas for the address-location map screen: four button labels, a
 * my-location icon, a one-line search placeholder and a search icon. Each is created once as an
 * object property, so callers get the same lambda instance every time. Strings come from resources
 * and colors and text styles from CircleTheme, all read when the lambda is composed rather than
 * when it is created. The first four take a RowScope receiver, so they only fit slots that expect
 * row-scoped content.
 */
package com.cylelio.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

object ComposableSingletonsEditAddressLocationMapScreenKt {

  // Label of the button shown when the picked location is outside the delivery area
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    val modifier: Modifier = Modifier.fillMaxWidth().wrapContentHeight()
    val value: String = stringResource(R.string.sorry_location_is_out_side_delivery_area)
    val color: Color = CircleTheme.colors.white
    val style: TextStyle = CircleTheme.typography.buttonLarge
    Text(value, modifier, color, textAlign = TextAlign.Center, style = style)
  }

  /**
   * Confirm-location label sized to its text in both directions, so it takes no more room than the
   * string needs.
   */
  internal val `lambda-2`: @Composable RowScope.() -> Unit = {
    val modifier: Modifier = Modifier.wrapContentHeight().wrapContentWidth()
    val value: String = stringResource(R.string.confirm_location)
    val color: Color = CircleTheme.colors.yellowNeon
    val style: TextStyle = CircleTheme.typography.buttonLarge
    Text(value, modifier, color, textAlign = TextAlign.Center, style = style)
  }

  /**
   * Reset label in black and underlined. It fills the width it is given, so Start alignment keeps
   * the text at its left edge.
   */
  internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    val modifier: Modifier = Modifier.fillMaxWidth()
    val value: String = stringResource(R.string.reset_to_my_location)
    val color: Color = CircleTheme.colors.black
    val style: TextStyle = CircleTheme.typography.buttonLarge
    Text(
      value,
      modifier,
      color,
      textDecoration = TextDecoration.Underline,
      textAlign = TextAlign.Start,
      style = style
    )
  }

  /**
   * Width wraps the text, so End alignment only changes where shorter lines sit when the label
   * spans more than one line.
   */
  internal val `lambda-4`: @Composable RowScope.() -> Unit = {
    val modifier: Modifier = Modifier.wrapContentWidth()
    val value: String = stringResource(R.string.yes_deliver_here)
    val color: Color = CircleTheme.colors.yellowNeon
    val style: TextStyle = CircleTheme.typography.buttonLarge
    Text(value, modifier, color, textAlign = TextAlign.End, style = style)
  }

  /**
   * Icon fills its whole slot minus space5x of padding on every side. Coil loads the drawable
   * resource id asynchronously.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    val modifier: Modifier = Modifier.fillMaxSize().padding(CircleTheme.spacings.space5x)
    val painter = rememberAsyncImagePainter(R.drawable.ic_my_location_black_24dp)
    val color: Color = CircleTheme.colors.black
    Icon(painter, "", modifier, color)
  }

  /**
   * Search placeholder limited to one line, so a long translation is cut off with an ellipsis.
   */
  internal val `lambda-6`: @Composable () -> Unit = {
    val modifier: Modifier = Modifier.fillMaxHeight().fillMaxWidth()
    val value: String = stringResource(R.string.search_for_your_address)
    val style: TextStyle = CircleTheme.typography.body3
    Text(
      value,
      modifier,
      CircleTheme.colors.greyText,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = style
    )
  }

  /**
   * Search icon loaded synchronously with painterResource, at the Icon's default size and without
   * a modifier.
   */
  internal val `lambda-7`: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_search_home), "", tint = CircleTheme.colors.greyNotSelected)
  }
}

/*
 * Holds three composable content blocks in shared static fields, each reachable through a getter
 * that returns the field's current value. Two draw a centered, ellipsized, yellow neon button
 * label from the English or Arabic string resource. The third draws a black 60dp circular progress
 * spinner.
 */
package com.cylelio.changelanguagepresentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Suppress("ClassName", "FunctionName")
public object ComposableSingletonsChangeLanguageUIKt {
  /**
   * The RowScope receiver means this can only be invoked as row content. The fixed 110dp width
   * with ellipsis overflow keeps the label the same width whatever the length of the translated
   * text.
   */
  @JvmField
  public var lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier
            .width(110.dp)
            .wrapContentHeight()
            .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
        color = CircleTheme.colors.yellowNeon,
        text = stringResource(com.cylelio.cui.R.string.english),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = CircleTheme.typography.buttonSmall,
    )
  }


  /**
   * Same layout and style as lambda_1, differing only in the Arabic string resource, so a style
   * change must be made in both.
   */
  @JvmField
  public var lambda_2: @Composable RowScope.() -> Unit = {
    Text(
        modifier = Modifier
            .width(110.dp)
            .wrapContentHeight()
            .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
        color = CircleTheme.colors.yellowNeon,
        text = stringResource(com.cylelio.cui.R.string.arabic),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = CircleTheme.typography.buttonSmall,
    )
  }


  /**
   * The AnimatedVisibilityScope receiver means this can only run as content of an animated
   * visibility block. Its stroke width reuses a theme spacing value.
   */
  @JvmField
  public var lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(
        color = CircleTheme.colors.black,
        strokeWidth = CircleTheme.spacings.space3x,
        modifier = Modifier.size(60.dp),
    )
  }


  public fun `getLambda_1$changeLanguagePresentation_release`(): @Composable RowScope.() -> Unit =
      lambda_1

  public fun `getLambda_2$changeLanguagePresentation_release`(): @Composable RowScope.() -> Unit =
      lambda_2

  public fun `getLambda_3$changeLanguagePresentation_release`():
      @Composable AnimatedVisibilityScope.() -> Unit = lambda_3
}

/*
 * Draws a full-width, pill-shaped bar that shows a cart's item count, a basket label and the
 * formatted total, and runs a handler when tapped. Callers build a FloatingCart.Params and pass it
 * with a click lambda to the FloatingCart composable; the interface only groups that Params type.
 * Colours, spacing, shapes and text styles all come from CircleTheme, which the preview supplies
 * by wrapping the bar in it.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice

interface FloatingCart {
    /**
     * cartValue is the raw total that formatPrice turns into text with the currency; count is
     * shown as its plain number, so 3 shows as "3" with no cap.
     */
    data class Params(val cartValue: Double, val currency: String, val count: Int)
}

@Preview
@Composable
fun FloatingCartPreview() {
  CircleTheme {
    // Sample data: three items totalling 29.99 in USD, with a click handler that does nothing.
    FloatingCart(
      modifier = Modifier
        .padding(8.dp),
      params = FloatingCart.Params(count = 3, cartValue = 29.99, currency = "USD")
    ) {}
  }
}

@Composable
fun FloatingCart(modifier: Modifier = Modifier, params: FloatingCart.Params, onClick: () -> Unit) {
  // The caller's modifier comes first, so its padding sits outside the theme padding;
  // remember(onClick) keeps one wrapper lambda across recompositions and rebuilds it only when
  // onClick changes.
  Row(
    modifier = modifier
      .padding(
        start = CircleTheme.spacings.space8x,
        end = CircleTheme.spacings.space8x,
        top = CircleTheme.spacings.space6x,
        bottom = CircleTheme.spacings.space13x,
      )
      .fillMaxWidth()
      .height(56.dp)
      .background(color = CircleTheme.colors.primary, shape = CircleTheme.shapes.circle)
      .clickable(onClick = remember(onClick) { { onClick() } }),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Count badge: a 40dp neon circle with the count centred, inset by space3x on each side.
    Box(
      modifier = Modifier
        .padding(horizontal = CircleTheme.spacings.space3x)
        .size(40.dp)
        .background(CircleTheme.colors.yellowNeon, CircleTheme.shapes.circle)
    ) {
      Text(
        text = "${params.count}",
        modifier = Modifier
          .wrapContentSize()
          .align(Alignment.Center),
        color = CircleTheme.colors.black,
        textAlign = TextAlign.Center,
        style = CircleTheme.newTypography.headingSm,
      )
    }
    Spacer(Modifier.width(CircleTheme.spacings.space5x))
    Text(
      text = stringResource(id = R.string.basket),
      color = CircleTheme.colors.white,
      textAlign = TextAlign.Center,
      style = CircleTheme.newTypography.bodyMdBold,
    )
    // This weighted spacer takes all leftover width, pushing the price to the bar's end.
    Spacer(Modifier.weight(1F))
    // formatPrice needs the current Context as well as the value and the currency code.
    Text(
      text = formatPrice(params.cartValue, LocalContext.current, params.currency),
      modifier = Modifier.padding(end = CircleTheme.spacings.space8x),
      color = CircleTheme.colors.white,
      textAlign = TextAlign.Center,
      style = CircleTheme.newTypography.bodyMdBold
    )
  }

}

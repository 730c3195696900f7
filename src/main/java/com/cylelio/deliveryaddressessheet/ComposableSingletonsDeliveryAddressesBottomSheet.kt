/*
 * Keeps the delivery-addresses sheet's composable pieces as lambdas on one object, each created
 * once when the object initialises. Three kinds are held: an empty slot, two matching full-width
 * divider lines for lazy list items, and three small-button labels built from the
 * enable_permission and not_now strings.
 */
package com.cylelio.deliveryaddressessheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

internal object ComposableSingletonsDeliveryAddressesBottomSheet {
  // Empty content slot.
  var lambda1: @Composable () -> Unit = @Composable {
  }

  /**
   * Draws a full-width divider that is space1x tall in greyBorder. Its LazyItemScope receiver lets
   * it be passed directly as the body of a lazy list item.
   */
  var lambda2: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(
        Modifier.fillMaxWidth()
        .height(CircleTheme.spacings.space1x)
        .background(CircleTheme.colors.greyBorder)
    )
  }

  /**
   * This divider matches lambda2 but is a separate lambda instance, so reassigning one leaves the
   * other unchanged.
   */
  var lambda3: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(
        Modifier.fillMaxWidth()
        .height(CircleTheme.spacings.space1x)
        .background(CircleTheme.colors.greyBorder)
    )
  }

  var lambda4: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.enable_permission),
        Modifier.wrapContentHeight().wrapContentWidth(),
        CircleTheme.colors.yellowNeon,
        style = CircleTheme.typography.buttonSmall,
        textAlign = TextAlign.Center
    )
  }

  /**
   * The primary colour sets this label apart from the yellowNeon enable labels, and only its width
   * is wrapped.
   */
  var lambda5: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.not_now),
        Modifier.wrapContentWidth(),
        CircleTheme.colors.primary,
        style = CircleTheme.typography.buttonSmall,
        textAlign = TextAlign.Center
    )
  }

  /**
   * Same string, colour and style as lambda4, but without wrapContentHeight. Under a
   * minimum-height constraint, the text box takes that height instead of being centred within it.
   */
  var lambda6: @Composable RowScope.() -> Unit = @Composable {
    Text(stringResource(R.string.enable_permission),
        Modifier.wrapContentWidth(),
        CircleTheme.colors.yellowNeon,
        style = CircleTheme.typography.buttonSmall,
        textAlign = TextAlign.Center
    )
  }
}

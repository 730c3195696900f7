/*
 * Keeps the change-location sheet's composable lambdas as properties of one object, each built
 * once when the object initialises and shared by every reader unless a var is reassigned. One
 * draws nothing, and two draw centred labels from string resources in the large button style.
 */
package com.cylelio.deliveryaddressessheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

internal object ComposableSingletonsChangeLocationBottomSheet {
  // Empty content slot.
  var lambda1: @Composable () -> Unit = @Composable {
  }

  /**
   * The RowScope receiver means it can run only inside a Row-scoped slot, such as a Material
   * Button's content. The wrap modifiers keep the text at its own size instead of letting it
   * stretch across the row.
   */
  var changeLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.change),
        Modifier.wrapContentHeight().wrapContentWidth(),
        CircleTheme.colors.black,
        style = CircleTheme.typography.buttonLarge,
        textAlign = TextAlign.Center
    )
  }

  /**
   * Uses the same layout and style as changeLabel and differs only in its string and text colour.
   */
  var confirmAddressChangeLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(
        stringResource(R.string.confirm_address_change),
        Modifier.wrapContentHeight().wrapContentWidth(),
        CircleTheme.colors.yellowNeon,
        style = CircleTheme.typography.buttonLarge,
        textAlign = TextAlign.Center
    )
  }
}

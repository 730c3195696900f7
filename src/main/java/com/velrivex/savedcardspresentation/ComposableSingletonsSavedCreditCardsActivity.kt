/*
 * Supplies the small composable pieces of a saved-cards screen: section spacers, section headings,
 * the add-new-card button label, and two stored composable lambdas that emit nothing. The header
 * functions only add a vertical space8x gap. The subheaders render black headingXLarge text from
 * string resources. The button label reuses the icon, gap and text layout of the card-row lambdas
 * but wraps its width. Every size and colour comes from CircleTheme, and none of these functions
 * holds state or needs a call order.
 */
package com.velrivex.savedcardspresentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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

internal object ComposableSingletonsSavedCreditCardsActivity {
  /**
   * Invoking this lambda, or `lambda-6`, adds no UI; each is a fixed, shared, empty composable
   * value.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
  }

  internal val `lambda-6`: @Composable () -> Unit = {
  }
}

/**
 * A gap item space8x high; OtherCardsHeader draws the same.
 */
@Composable
internal fun PrimaryCardsHeader() {
  Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space8x))
}

/**
 * Takes its style from the typography set (headingXLarge), not from the newTypography set that the
 * button label and card rows use.
 */
@Composable
internal fun PrimaryCardsSubheader() {
  Text(
    text = stringResource(id = R.string.primary_cards),
    modifier = Modifier
      .wrapContentWidth()
      .wrapContentHeight(),
    color = CircleTheme.colors.black,
    style = CircleTheme.typography.headingXLarge,
    textAlign = TextAlign.Start,
  )
}

@Composable
internal fun OtherCardsHeader() {
  Spacer(modifier = Modifier.height(height = CircleTheme.spacings.space8x))
}

/**
 * Same styling as PrimaryCardsSubheader; only the string differs.
 */
@Composable
internal fun OtherCardsSubheader() {
  Text(
    text = stringResource(id = R.string.other_cards),
    modifier = Modifier
      .wrapContentWidth()
      .wrapContentHeight(),
    color = CircleTheme.colors.black,
    style = CircleTheme.typography.headingXLarge,
    textAlign = TextAlign.Start,
  )
}

/**
 * Unlike the card-row lambdas, this Row wraps its width instead of filling it. It takes only the
 * width of the icon, the gap, the text and the space9x padding on each side, and where it sits
 * inside the enclosing RowScope is up to that outer row.
 */
@Composable
internal fun RowScope.AddNewCardButtonLabel() {
  Row(
    modifier = Modifier
      .wrapContentHeight()
      .wrapContentWidth()
      .padding(
        start = CircleTheme.spacings.space9x,
        end = CircleTheme.spacings.space9x,
      ),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The 20 dp icon and the space3x gap match the card-row lambdas, so the button label keeps the
    // same proportions as those rows.
    Icon(
      painter = painterResource(id = R.drawable.paymenticons_add_new_card),
      contentDescription = "",
      modifier = Modifier
        .size(20.dp),
      tint = CircleTheme.colors.black,
    )
    Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
    Text(
      text = stringResource(id = R.string.add_new_card),
      modifier = Modifier
        .wrapContentWidth()
        .wrapContentHeight(),
      color = CircleTheme.colors.black,
      style = CircleTheme.newTypography.bodyMdBold,
      textAlign = TextAlign.Start,
    )
  }
}

/*
 * Draws a saved payment card row and two action menus with Compose, all styled from CircleTheme.
 * SavedCreditCard reads everything it shows from one CircleSavedCard: a brand icon, the ending
 * digits, either the expiry date or an expired label, and a "more" icon that sends the card's id
 * to onMoreClicked. The two action composables hold no state of their own; each is given a cardId
 * and passes that same id back through onDeleteCard or onMakeDefault when a button is tapped.
 * Neither the card row nor the menus remember anything between recompositions, so every change
 * shown must come from new arguments.
 */
package com.velrivex.savedcardspresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.creditcard.CircleSavedCard

/**
 * Preview of two cards built from the same values except the seventh constructor argument, stacked
 * above the full action menu with an empty id and no-op callbacks.
 */
@Preview
@Composable
fun SavedCreditCardPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SavedCreditCard(
            savedCard = CircleSavedCard(
                "id",
                "Visa",
                "1234",
                "30",
                "30",
                "",
                false,
                true,
                false
            ),
            onMoreClicked = {}
        )
        SavedCreditCard(
            savedCard = CircleSavedCard(
                "id",
                "Visa",
                "1234",
                "30",
                "30",
                "",
                true,
                true,
                false
            ),
            onMoreClicked = {}
        )
        SavedCardMoreActionsSheet(
            cardId = "",
            onDeleteCard = {},
            onMakeDefault = {}
        )
    }
}

/**
 * Stateless card row. The only interaction is the trailing icon, which reports the card id upward;
 * nothing here deletes or changes the card.
 */
@Composable
fun SavedCreditCard(
    modifier: Modifier = Modifier,
    savedCard: CircleSavedCard,
    onMoreClicked: (String) -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.medium,
        backgroundColor = CircleTheme.colors.white,
        // BorderStroke defines the border thickness and color
        border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space7x,
                    top = CircleTheme.spacings.space10x,
                    end = CircleTheme.spacings.space7x,
                    bottom = CircleTheme.spacings.space10x
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Brand matching is exact and case-sensitive. "VISA" gets the Visa icon and
            // "CreditCard" the generic one. Any other value falls to credit_cards_empty, including
            // the preview's "Visa", because it differs in case.
            val resId = when (savedCard.brand) {
                "VISA" -> R.drawable.visa_icon
                "CreditCard" -> R.drawable.credit_card_icon
                else -> R.drawable.credit_cards_empty
            }
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The local drawable is loaded through Coil with the theme's image loader rather
                // than painterResource. The request is built from LocalContext, so this must run
                // inside a composition that provides a context.
                val painter = rememberAsyncImagePainter(
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(data = resId)
                        .build(),
                    CircleTheme.imageLoader, contentScale = ContentScale.FillBounds,
                )

                // Image component
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .height(25.dp)
                        .width(25.dp),
                    contentScale = ContentScale.FillBounds
                )
            }

            Spacer(modifier = Modifier.width(CircleTheme.spacings.space10x))

            // weight(1f) gives the text column only the width left after the icon, both spacers
            // and the trailing icon. Long text then ellipsizes over at most two lines instead of
            // pushing the trailing icon off the row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null last4 becomes an empty string, so the label still renders, just with
                // nothing in the digit slot.
                Text(
                    text = stringResource(
                        id = R.string.card_ending,
                        savedCard.last4 ?: ""
                    ),
                    modifier = Modifier.wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = CircleTheme.newTypography.bodyMdRegular
                )

                Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))

                // The test is "!= true", so a null isExpired is handled like false and shows the
                // expiry date. For example, expMonth "30" and expYear "30" are joined into "30/30"
                // and passed into the card_expiry string.
                val expiryDate = if (savedCard.isExpired != true) {
                    stringResource(
                        id = R.string.card_expiry,
                        "${savedCard.expMonth}" + "/" + "${savedCard.expYear}"
                    )
                } else {
                    stringResource(id = R.string.expired_credit_card)
                }

                // This uses the same condition as the text above, so the grey colour always goes
                // with the date and the red colour always goes with the expired label.
                val expiryColor = if (savedCard.isExpired != true) {
                    CircleTheme.colors.greyText
                } else {
                    CircleTheme.colors.secondaryRed
                }

                Text(
                    text = expiryDate,
                    modifier = Modifier.wrapContentHeight(),
                    color = expiryColor,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = CircleTheme.newTypography.bodySmRegular
                )
            }

            Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))

            // The second positional argument is the content description. Because clickable comes
            // first in the chain, the tap area covers the whole 25dp circle, including its
            // padding. A null id is sent as "".
            Icon(
                painter = painterResource(R.drawable.more),
                "Radio button icon",
                modifier = Modifier
                    .clickable {
                        onMoreClicked(savedCard.id ?: "")
                    }
                    .size(25.dp)
                    .background(
                        color = CircleTheme.colors.greyBackground,
                        shape = CircleTheme.shapes.circle
                    )
                    .padding(CircleTheme.spacings.space1x),
                tint = Color.Unspecified
            )
        }
    }
}


/**
 * Single-action version of the menu with only the delete button. Its layout, spacing and button
 * styling match the two-button version below.
 */
@Composable
fun SavedCardMoreActionsSheetForPrimary(
    modifier: Modifier = Modifier,
    cardId: String,
    onDeleteCard: (String) -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.large.copy(
            bottomEnd = CornerSize(0.dp),
            bottomStart = CornerSize(0.dp)
        ),
        backgroundColor = CircleTheme.colors.white,
        // BorderStroke defines the border thickness and color
        border = null,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space15x))

            // Elevation is zeroed in all five button states and the background is white, so the
            // button looks like a plain text row 60dp tall.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                onClick = { onDeleteCard(cardId) },
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.white
                ),
                contentPadding = PaddingValues(
                    0.dp
                )
            ) {
                Text(
                    text = stringResource(id = R.string.delete_bank_account),
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodyLgRegular,
                    textAlign = TextAlign.Start
                )
            }
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space15x))
        }
    }
}

/**
 * Two-action version of the menu: make default on top, then a thin divider, then delete. Both
 * callbacks receive the same cardId.
 */
@Composable
fun SavedCardMoreActionsSheet(
    modifier: Modifier = Modifier,
    cardId: String,
    onDeleteCard: (String) -> Unit,
    onMakeDefault: (String) -> Unit,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.large.copy(
            bottomEnd = CornerSize(0.dp),
            bottomStart = CornerSize(0.dp)
        ),
        backgroundColor = CircleTheme.colors.white,
        // BorderStroke defines the border thickness and color
        border = null,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space15x))

            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                onClick = { onMakeDefault(cardId) },
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.white
                ),
                contentPadding = PaddingValues(
                    0.dp
                )
            ) {
                Text(
                    text = stringResource(id = R.string.make_default),
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodyLgRegular,
                    textAlign = TextAlign.Start
                )
            }

            // A Spacer drawn as a 0.5dp divider. Padding comes before background in the chain, so
            // the grey line starts space15x in from the left edge, and the gap before it stays
            // transparent.
            Spacer(
                modifier = Modifier
                    .padding(
                        start = CircleTheme.spacings.space15x
                    )
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .background(color = CircleTheme.colors.greyBorder)
            )

            // Same delete button as in the single-action version, so tapping it gives the same
            // onDeleteCard(cardId) result in both menus.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                onClick = { onDeleteCard(cardId) },
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CircleTheme.colors.white
                ),
                contentPadding = PaddingValues(
                    0.dp
                )
            ) {
                Text(
                    text = stringResource(id = R.string.delete_bank_account),
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodyLgRegular,
                    textAlign = TextAlign.Start
                )
            }
            // Bottom spacing equal to the top spacer, so the buttons sit between equal margins.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space15x))
        }
    }
}

/*
 * Renders the checkout payment-method rows as Compose cards: a plain method row with a remotely
 * loaded icon, and a credit-card group that lists each saved card followed by an add-new-card row.
 * Every row uses the same outlined card layout: a leading icon, a weighted text column and a
 * trailing radio button. None of these composables holds state. Selection comes from the passed
 * models or booleans, and each tap only calls the caller's callback, so the caller must update
 * those values for the radio buttons to change on screen.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.followstores.Asset
import com.cylelio.models.payment.PaymentType

/**
 * Preview with a sample Knet method and no saved cards; it and the next preview differ only in the
 * fifth PaymentType argument.
 */
@Preview(showBackground = true)
@Composable
internal fun PaymentTypePreviewDefault() {
    NormalPaymentMethod(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        paymentMethod = PaymentType(
            "Knet",
            "Knet",
            "knet",
            Asset("https://cdn-icons-png.flaticon.com/512/6963/6963703.png"),
            false,
            null,
            listOf()
        ),
        onPaymentClick = {})
}

/**
 * Same sample as the preview above, with the fifth PaymentType argument set to true.
 */
@Preview(showBackground = true)
@Composable
internal fun PaymentTypePreviewSelected() {
    NormalPaymentMethod(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        paymentMethod = PaymentType(
            "Knet",
            "Knet",
            "knet",
            Asset("https://cdn-icons-png.flaticon.com/512/6963/6963703.png"),
            true,
            null,
            listOf()
        ),
        onPaymentClick = {})
}

/**
 * Draws one non-card payment method: its remote icon, its friendlyName, an extra description line
 * for Knet, and a radio button bound to paymentMethod.selected; both the row and the radio report
 * taps through onPaymentClick.
 */
@Composable
internal fun NormalPaymentMethod(
    modifier: Modifier = Modifier,
    paymentMethod: PaymentType,
    onPaymentClick: () -> Unit
) {
    // Flat outlined card: zero elevation with a one-dp grey border, the same styling used by the
    // saved-card and add-new-card rows below so the list looks uniform.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.medium,
        backgroundColor = CircleTheme.colors.white,
        border = BorderStroke(width = 1.dp, color = CircleTheme.colors.greyBorder),
        elevation = 0.dp
    ) {
        // clickable comes before padding, so the padded margin is part of the tap area too; the
        // radio button calls the same callback, so either target gives the same result.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onPaymentClick() }
                .padding(
                    start = CircleTheme.spacings.space6x,
                    end = CircleTheme.spacings.space6x,
                    top = CircleTheme.spacings.space10x,
                    bottom = CircleTheme.spacings.space10x
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is fetched asynchronously by Coil through the theme's shared imageLoader,
            // with the request built from icon?.url and a crossfade on arrival. A null
            // contentDescription makes accessibility services skip the image and read the text
            // beside it.
            Image(
                modifier = Modifier.size(24.dp),
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(paymentMethod.icon?.url)
                        .crossfade(true)
                        .build(),
                    imageLoader = CircleTheme.imageLoader
                ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space7x))
            // weight(1F) gives this column all width left after the icon, spacers and radio
            // button, which keeps the radio pinned to the trailing edge whatever the name length;
            // the weight, not fillMaxWidth, decides the width inside the Row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = paymentMethod.friendlyName,
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodyMdRegular,
                    textAlign = TextAlign.Start,
                )
                // Only Knet methods get the second, smaller description line; other methods show
                // just their name.
                if (paymentMethod.isKnet) {
                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        text = stringResource(id = R.string.knet_description),
                        color = CircleTheme.colors.black,
                        style = CircleTheme.newTypography.bodySmRegular,
                        textAlign = TextAlign.Start,
                    )
                }
            }
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
            // The checked state is read straight from the model, so it flips only after the caller
            // supplies a PaymentType with a changed selected value.
            RadioButton(
                modifier = Modifier.size(25.dp),
                selected = paymentMethod.selected,
                onClick = { onPaymentClick() },
                colors = RadioButtonDefaults.colors(
                    selectedColor = CircleTheme.colors.primary,
                    unselectedColor = CircleTheme.colors.greyBorder
                )
            )
        }
    }
}

/**
 * Stacks a row for each saved card of the method, then the add-new-card row. Saved-card taps pass
 * the tapped CircleSavedCard to onSavedCardSelected. The add-new-card row's radio is driven by
 * addNewCardSelected, separately from each card's isSelected, so keeping them mutually exclusive
 * is up to the caller.
 */
@Composable
internal fun CreditCardMethod(
    modifier: Modifier = Modifier,
    paymentMethod: PaymentType,
    addNewCardSelected: Boolean,
    onAddAnewCard: () -> Unit,
    onSavedCardSelected: (CircleSavedCard) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null cards list becomes empty, so the group then shows only the add-new-card row.
        val mutableCards = paymentMethod.cards ?: listOf()
        mutableCards.forEachIndexed { index, paymentType ->
            SavedCard(Modifier, paymentType) { onSavedCardSelected(it) }
            // When cards is non-null, index is always below its size, so a spacer follows every
            // saved card, including the last. With two cards, indices 0 and 1 are both below 2, so
            // the second spacer separates the last card from the add-new-card row.
            if (index < (paymentMethod.cards?.size ?: -1)) {
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
            }
        }
        // Always drawn last, whether or not any saved cards exist.
        AddNewCard(Modifier, onAddAnewCard, addNewCardSelected)
    }
}

/**
 * Row offering a new card: a fixed local icon, title and description strings, and a radio whose
 * state is the addNewCardSelected flag. Row and radio both call onAddAnewCard.
 */
@Composable
private fun AddNewCard(
    modifier: Modifier = Modifier,
    onAddAnewCard: () -> Unit,
    addNewCardSelected: Boolean
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.medium,
        backgroundColor = CircleTheme.colors.white,
        border = BorderStroke(width = 1.dp, color = CircleTheme.colors.greyBorder),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onAddAnewCard() }
                .padding(
                    start = CircleTheme.spacings.space6x,
                    end = CircleTheme.spacings.space6x,
                    top = CircleTheme.spacings.space10x,
                    bottom = CircleTheme.spacings.space10x
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon tints the drawable black, unlike the saved-card row, which draws its brand
            // image untinted through Image.
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.paymenticons_add_new_card),
                contentDescription = null,
                tint = CircleTheme.colors.black
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space7x))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = stringResource(id = R.string.add_new_card),
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodyMdRegular,
                    textAlign = TextAlign.Start,
                )
                // Unlike the plain method row, the description line here is unconditional.
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = stringResource(id = R.string.add_new_card_description),
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodySmRegular,
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
            // Checked state comes only from addNewCardSelected, which the caller owns.
            RadioButton(
                modifier = Modifier.size(25.dp),
                selected = addNewCardSelected,
                onClick = { onAddAnewCard() },
                colors = RadioButtonDefaults.colors(
                    selectedColor = CircleTheme.colors.primary,
                    unselectedColor = CircleTheme.colors.greyBorder
                )
            )
        }
    }
}

/**
 * Row for one saved card: a brand image, a card-ending label built from last4, and a radio bound
 * to isSelected. Tapping the row or the radio passes this same card object to onSavedCardSelected.
 */
@Composable
private fun SavedCard(
    modifier: Modifier = Modifier,
    card: CircleSavedCard,
    onSavedCardSelected: (CircleSavedCard) -> Unit
) {
    // Brand matching is exact and case-sensitive. "VISA" gets the Visa icon and "CreditCard" the
    // generic card icon. Any other value, including "visa" in lower case or a null brand, falls
    // back to credit_cards_empty.
    val images = when (card.brand) {
        "VISA" -> R.drawable.visa_icon
        "CreditCard" -> R.drawable.credit_card_icon
        else -> R.drawable.credit_cards_empty
    }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.medium,
        backgroundColor = CircleTheme.colors.white,
        border = BorderStroke(width = 1.dp, color = CircleTheme.colors.greyBorder),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onSavedCardSelected(card) }
                .padding(
                    start = CircleTheme.spacings.space6x,
                    end = CircleTheme.spacings.space6x,
                    top = CircleTheme.spacings.space10x,
                    bottom = CircleTheme.spacings.space10x
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(images),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space7x))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null last4 is passed to the card_ending format string as an empty string, so
                // the label still renders rather than failing.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = stringResource(R.string.card_ending, card.last4 ?: ""),
                    color = CircleTheme.colors.black,
                    style = CircleTheme.newTypography.bodyMdRegular,
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
            // isSelected is compared with true, so a null value shows as unselected, the same as
            // false.
            RadioButton(
                modifier = Modifier.size(25.dp),
                selected = card.isSelected == true,
                onClick = { onSavedCardSelected(card) },
                colors = RadioButtonDefaults.colors(
                    selectedColor = CircleTheme.colors.primary,
                    unselectedColor = CircleTheme.colors.greyBorder
                )
            )
        }
    }
}

/*
 * Draws one tappable store card in Compose from a CategoryStoreModel: a cover image with an
 * optional badge, the store name, a row of delivery-slot, fee and minimum-order details, and an
 * optional delivery line. StoreCard is the only public entry, and its Column fixes the order of
 * the sections and the space5x gaps between them. It reads the Context once and hands it both to
 * the click handler, which opens store details for store.id, and to Attributes for text
 * formatting. The private helpers each draw one section and share no state. Badge depends on
 * StoreCard having already checked that the badge text is present.
 */
package com.cylelio.storescomponents

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.cylelio.actions.NavigationActions
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.formatDeliverySlot
import com.cylelio.cui.utils.formatPrice
import com.cylelio.models.CategoryStoreModel
import com.cylelio.cui.R

/**
 * Small store card
 * @param modifier The modifier to be applied to the component
 * @param store The store to be displayed
 */
@Composable
fun StoreCard(modifier: Modifier = Modifier, store: CategoryStoreModel, currency: String) {
    // LocalContext.current is a composable read, so it is taken here during composition and then
    // captured by the non-composable clickable lambda and passed down to Attributes.
    val context = LocalContext.current
    // Copying the medium shape with a zero CornerSize makes all four corners square, and zero
    // elevation leaves the card flat against its white background.
    Card(
        modifier = modifier
            .fillMaxWidth().wrapContentHeight()
            .clickable {
                // A tap anywhere on the card starts the store details screen for this store's id,
                // using the intent that NavigationActions builds.
                context.startActivity(
                    NavigationActions.getStartIntentForStoreDetails(
                        context,
                        store.id
                    )
                )
            },
        shape = MaterialTheme.shapes.medium.copy(CornerSize(0.dp)),
        backgroundColor = CircleTheme.colors.white,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(CircleTheme.colors.white),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image area has a fixed height of 155.dp. Box stacks its children in call order,
            // so the badge is drawn on top of the image at the bottom-end corner.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(155.dp)
            ) {
                Image(store = store)
                // isNullOrBlank skips the badge for null, "" and whitespace-only text. This guard
                // is what keeps the !! in Badge from throwing.
                if (!store.badge.isNullOrBlank()) {
                    Badge(modifier = Modifier.align(Alignment.BottomEnd), store = store)
                }

            }
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
            Name(store = store)
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
            // The Column centres its children, so these wrap-width rows need Alignment.Start to
            // sit on the left. Name fills the full width and gets its left alignment from
            // TextAlign.Start instead.
            Attributes(Modifier.align(Alignment.Start), store, context, currency)
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
            // deliveredByCircle is a nullable Boolean, and == true treats null as false. When the
            // row is hidden, the spacers before and after it meet and leave a 2 × space5x gap.
            if (store.deliveredByCircle == true) {
                DeliveryType(Modifier.align(Alignment.Start))
            }
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        }
    }
}

/**
 * Shows a delivery icon, the "delivered by" text and a fixed-size logo in one vertically centred
 * row, inset by space5x on both sides. It is composed only for stores whose deliveredByCircle is
 * true.
 */
@Composable
private fun DeliveryType(modifier: Modifier) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space5x,
                top = 0.dp,
                end = CircleTheme.spacings.space5x,
                bottom = 0.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The space1x top padding shifts the icon down from the row's centre line. The logo below
        // gets the same shift so the two stay level with each other.
        Icon(
            painter = painterResource(id = R.drawable.ic_store_delivery_icon),
            contentDescription = "",
            modifier = Modifier
                .padding(top = CircleTheme.spacings.space1x)
                .wrapContentSize(),
            tint = Color.Unspecified
        )
        Text(
            text = stringResource(id = R.string.delivered_by),
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .padding(
                    start = CircleTheme.spacings.space2x,
                    top = 0.dp,
                    end = CircleTheme.spacings.space2x,
                    bottom = 0.dp
                ),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Start,
            style = CircleTheme.typography.body3
        )
        // The logo is boxed at 45 × 18 dp, and ContentScale.Fit scales it to fit inside that box
        // without distorting its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_circle_logo_text),
            contentDescription = "",
            modifier = Modifier
                .padding(top = CircleTheme.spacings.space1x)
                .height(18.dp)
                .width(45.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Lays out three icon-and-text pairs (delivery slot, delivery fee, minimum order) with thin grey
 * dividers between them, inset by space5x. The Context is passed in because the formatting helpers
 * need it to build their strings.
 */
@Composable
private fun Attributes(
    modifier: Modifier = Modifier,
    model: CategoryStoreModel,
    context: Context,
    currency: String
) {
    Row(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_store_delivery_time_icon),
            contentDescription = "",
            modifier = Modifier.size(17.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(4.dp))
        // If deliveryTimeSlot or its deliveryPeriod is null, empty strings are passed to
        // formatDeliverySlot. The text is still composed rather than skipped.
        Text(
            text = formatDeliverySlot(
                dateAsString = model.deliveryTimeSlot?.date ?: "",
                hoursAndMins = model.deliveryTimeSlot?.deliveryPeriod?.from ?: "",
                context = context
            ),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Start,
            softWrap = true,
            style = CircleTheme.typography.body4
        )
        // Modifier order matters for this divider. The padding is applied first, so the space4x
        // gaps sit outside it. The background then fills only the inner 1 × 10 dp area, which
        // gives a thin vertical line with space4x of space on each side.
        Spacer(
            modifier = Modifier
                .padding(
                    start = CircleTheme.spacings.space4x,
                    end = CircleTheme.spacings.space4x
                )
                .width(1.dp)
                .height(10.dp)
                .background(CircleTheme.colors.greyBorder)
        )
        Icon(
            painter = painterResource(id = R.drawable.money_icon),
            contentDescription = "",
            modifier = Modifier.size(17.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Only a fee above zero is formatted with formatPrice, for example 2.5 becomes the price
        // string inside the delivery_fee template. Null, 0.0 or negative fees put the "free"
        // string into the same template instead. The null check before it is what keeps the !!
        // from throwing. softWrap = false keeps the fee on one line.
        Text(
            text = if (model.deliveryFee != null && (model.deliveryFee ?: 0.0) > 0.0)
                stringResource(
                    R.string.delivery_fee,
                    formatPrice(model.deliveryFee!!, context, currency)
                )
            else stringResource(R.string.delivery_fee, context.getString(R.string.free)),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Start,
            softWrap = false,
            style = CircleTheme.typography.body4
        )
        Spacer(
            modifier = Modifier
                .padding(
                    start = CircleTheme.spacings.space4x,
                    end = CircleTheme.spacings.space4x
                )
                .width(1.dp)
                .height(10.dp)
                .background(CircleTheme.colors.greyBorder)
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_cart_icon),
            contentDescription = "",
            modifier = Modifier.size(17.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(4.dp))
        // When minCheckoutAmount is null, an empty string goes into the min_order template, so the
        // label still shows but without an amount.
        Text(
            text = stringResource(
                R.string.min_order,
                model.minCheckoutAmount?.let { formatPrice(it.value, context, currency) } ?: ""
            ),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .background(CircleTheme.colors.white),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Start,
            style = CircleTheme.typography.body4
        )
    }
}

/**
 * Shows the store name across the full card width in the black headingSub style, inset by space5x
 * on both sides. No line limit is set, so long names wrap onto further lines.
 */
@Composable
private fun Name(store: CategoryStoreModel) {
    Text(
        text = store.name,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space5x,
                top = 0.dp,
                end = CircleTheme.spacings.space5x,
                bottom = 0.dp
            ),
        color = CircleTheme.colors.black,
        textAlign = TextAlign.Start,
        style = CircleTheme.typography.headingSub
    )
}

/**
 * This overload takes a store, so the inner call with a painter argument resolves to Compose's
 * foundation Image and not back to this function. The cover URL is loaded through Coil using the
 * shared CircleTheme.imageLoader, with a crossfade and a placeholder drawable while loading.
 * FillBounds stretches the image to fill the 155.dp box without keeping its aspect ratio.
 */
@Composable
private fun Image(store: CategoryStoreModel) {
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(store.coverImage?.url)
                .crossfade(true)
                .placeholder(R.drawable.store_place_holder)
                .scale(Scale.FILL)
                .build(),
            imageLoader = CircleTheme.imageLoader
        ),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Draws the badge text as a pill in the primary colour. The outer padding sets the pill space5x in
 * from the image corner. The background with space8x rounded corners paints the pill itself. The
 * inner padding leaves space5x of space on the sides and space3x above and below the text.
 * store.badge!! throws if the badge is null, so Badge may only be called after StoreCard's blank
 * check.
 */
@Composable
private fun Badge(modifier: Modifier = Modifier, store: CategoryStoreModel) {
    Text(
        text = store.badge!!,
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(
                start = CircleTheme.spacings.space5x,
                top = CircleTheme.spacings.space5x,
                end = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space5x
            )
            .background(
                color = CircleTheme.colors.primary,
                shape = RoundedCornerShape(
                    CircleTheme.spacings.space8x
                )
            )
            .padding(
                start = CircleTheme.spacings.space5x,
                top = CircleTheme.spacings.space3x,
                end = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space3x
            ),
        color = CircleTheme.colors.white,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        style = CircleTheme.typography.body3
    )
}

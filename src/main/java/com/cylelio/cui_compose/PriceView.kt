/*
 * Renders a product price either as a stacked column or as a single row, and shows a sale price
 * beside a struck-through original price when a discount applies. PriceView checks the layout:
 * VERTICAL goes to VerticalPriceView, and every other value goes to HorizontalPriceView. The
 * vertical path compares the two prices after rounding them to three decimals and builds each line
 * with PriceCellVertical. The horizontal path compares the raw doubles and formats each price with
 * formatPrice, using the composition's Context. Colors come from CircleTheme, and in the vertical
 * layout only, a caller-supplied color replaces them.
 */
package com.cylelio.cui_compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.LocalTypography
import com.cylelio.cui.utils.formatPrice
import com.cylelio.cui.utils.formatPriceWithoutCurrency

@Composable
fun PriceView(
    modifier: Modifier = Modifier,
    price: Double,
    salePrice: Double,
    currency: String,
    layout: PriceViewLayout,
    color: Color? = null,
    isOutOfStock: Boolean = false,
    isCart: Boolean = false,
) {
    // The Context is read from the composition and is used only by the horizontal branch, where
    // formatPrice needs it.
    val context = LocalContext.current
    // The vertical branch ignores isOutOfStock and isCart. The horizontal branch ignores color.
    // The vertical font size is always fixed at 13.sp here.
    when (layout) {
        PriceViewLayout.VERTICAL ->
            VerticalPriceView(
                modifier = modifier,
                price = price,
                salePrice = salePrice,
                currency = currency,
                fontSize = 13.sp,
                color = color,
            )

        else ->
            HorizontalPriceView(
                modifier = modifier,
                price = price,
                salePrice = salePrice,
                currency = currency,
                context = context,
                isOutOfStock = isOutOfStock,
                isCart = isCart,
            )
    }
}

@Composable
private fun VerticalPriceView(
    modifier: Modifier,
    price: Double,
    salePrice: Double,
    currency: String,
    fontSize: TextUnit,
    color: Color?,
) {
    Column(
        modifier =
            modifier
                .wrapContentWidth()
                .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both prices are rounded so that tiny floating-point differences do not count as a
        // discount. For example, price 10.0004 and sale 10.0 both round to 10.0, their difference
        // is 0, and only one price is shown.
        val fPrice = round(price, 3)
        val fSalePrice = round(salePrice, 3)

        // A single price is shown when there is no sale price (0.0) or when the sale price is not
        // lower. For example, price 20 with sale 25 gives 20 - 25 = -5, which is at most 0, so
        // only 20 appears.
        if (fSalePrice == 0.0 || (fPrice - fSalePrice) <= 0) {
            PriceCellVertical(
                price = price,
                currency = currency,
                isOldPrice = false,
                fontColor = color ?: CircleTheme.colors.primary,
                fontSize = fontSize,
            )
        } else {
            // The sale price goes on top and the original price sits below it, struck through. A
            // non-null color replaces both theme colors, so both lines then share that one color.
            PriceCellVertical(
                price = salePrice,
                currency = currency,
                isOldPrice = false,
                fontColor = color ?: CircleTheme.colors.secondaryRed,
                fontSize = fontSize,
            )
            PriceCellVertical(
                price = price,
                currency = currency,
                isOldPrice = true,
                fontColor = color ?: CircleTheme.colors.greyText,
                fontSize = fontSize,
            )
        }
    }
}

@Composable
private fun HorizontalPriceView(
    modifier: Modifier,
    price: Double,
    context: Context,
    salePrice: Double,
    currency: String,
    isOutOfStock: Boolean = false,
    isCart: Boolean,
) {
    Row(
        modifier =
            modifier
                .wrapContentWidth()
                .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlike the vertical path, this uses unrounded values and exact equality. Any sale price
        // that differs from price takes the else branch, so price 20 with sale 25 shows 25
        // followed by 20 struck through.
        if (salePrice == 0.0 || (salePrice - price) == 0.0) {
            Text(
                text =
                    formatPrice(
                        price = price,
                        context = context,
                        currency = currency,
                    ),
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(end = CircleTheme.spacings.space1x),
                color = if (isOutOfStock) CircleTheme.colors.greyText else CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdBold,
            )
        } else {
            Text(
                text =
                    formatPrice(
                        price = salePrice,
                        context = context,
                        currency = currency,
                    ),
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(end = CircleTheme.spacings.space1x),
                color =
                    if (isOutOfStock) {
                        // When out of stock, the sale price is greyed whatever isCart says.
                        // Otherwise it is black in the cart and primary everywhere else.
                        CircleTheme.colors.greyText
                    } else {
                        if (isCart) {
                            CircleTheme.colors.black
                        } else {
                            CircleTheme.colors.primary
                        }
                    },
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdBold,
            )
            // This adds a space1x gap between the two prices, on top of the end padding already on
            // the sale-price Text.
            Spacer(
                Modifier
                    .width(CircleTheme.spacings.space1x)
                    .height(CircleTheme.spacings.space1x),
            )
            // The original price is always grey and in the smaller bodyXsRegular style.
            // isOutOfStock does not change it.
            Text(
                text =
                    formatPrice(
                        price = price,
                        context = context,
                        currency = currency,
                    ),
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(end = CircleTheme.spacings.space1x),
                color = CircleTheme.colors.greyText,
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyXsRegular,
            )
        }
    }
}

@Composable
private fun PriceCellVertical(
    price: Double,
    currency: String,
    fontColor: Color,
    isOldPrice: Boolean,
    fontSize: TextUnit,
) {
    // This reads LocalTypography instead of CircleTheme.newTypography, which the horizontal layout
    // uses.
    val typography = LocalTypography.current
    // The currency symbol gets body2 size and family, while the space and the number get
    // priceMedium. Wherever a span sets a font size, it takes precedence over the fontSize passed
    // to Text below.
    val str =
        buildAnnotatedString {
            withStyle(style = SpanStyle(fontSize = typography.body2.fontSize, fontFamily = typography.body2.fontFamily)) {
                append(currency)
            }
            withStyle(style = SpanStyle(fontSize = typography.priceMedium.fontSize, fontFamily = typography.priceMedium.fontFamily)) {
                append(" ")
            }
            withStyle(style = SpanStyle(fontSize = typography.priceMedium.fontSize, fontFamily = typography.priceMedium.fontFamily)) {
                append(formatPriceWithoutCurrency(price))
            }
        }
    Text(
        text = str,
        modifier =
            Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(end = CircleTheme.spacings.space1x),
        color = fontColor,
        fontSize = fontSize, // ToDo - Use typography rather than SP
        textDecoration = if (isOldPrice) TextDecoration.LineThrough else null,
        textAlign = TextAlign.Start,
    )
}

/**
 * The method multiplies by 10 raised to decimals, rounds with kotlin.math.round (which sends exact
 * halves to the even neighbour), then divides back. For example, 12.3456 with 3 decimals gives p =
 * 1000, 12345.6 rounds to 12346, and the result is 12.346. A decimals value of 0 or less leaves p
 * at 1.0 and rounds to a whole number.
 */
private fun round(
    value: Double,
    decimals: Int,
): Double {
    var p = 1.0
    for (i in 0 until decimals) {
        p = p * 10
    }
    return kotlin.math.round(value * p) / p
}

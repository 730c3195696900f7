/*
 * Renders a product price in either a vertical or a horizontal layout. When a real discount
 * applies, it shows the current sale price next to the original price, which is struck through.
 * ProductDetailsPriceView chooses the branch from layout, priceViewType and isOutOfStock. The
 * vertical branch compares rounded prices and builds each line with PriceCellVertical, sometimes
 * with a DiscountBadgeSmall on top. The horizontal branch compares the raw prices and draws plain
 * Text rows. Amount formatting comes from formatPrice and formatPriceWithoutCurrency, while
 * colors, spacings and type styles come from CircleTheme.
 */
package com.cylelio.cui_compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.LocalTypography
import com.cylelio.cui.utils.formatPrice
import com.cylelio.cui.utils.formatPriceWithoutCurrency

/**
 * Public entry point; priceViewTextStyle reaches only the horizontal layout, while the vertical
 * plain-price branch ignores modifier, priceColor and discountBadge.
 */
@Composable
fun ProductDetailsPriceView(
	modifier: Modifier = Modifier,
	price: Double,
	salePrice: Double,
	currency: String,
	discountBadge: String?,
	layout: ProductDetailsPriceViewLayout,
	priceColor: Color? = null,
	isOutOfStock: Boolean = false,
	priceViewTextStyle: TextStyle = CircleTheme.newTypography.bodyMdBold,
	priceViewType:ProductPriceViewType,
) {
	// Context is read once here because formatPrice needs it, both in the vertical fallback text
	// and in the horizontal layout.
	val context = LocalContext.current
	if (layout == ProductDetailsPriceViewLayout.VERTICAL) {
		// COUPON and DEFAULT always fall through to the plain price text. DISCOUNTED always gets
		// the detailed view. Any other type gets the detailed view only when isOutOfStock is true,
		// so an in-stock product with such a type shows just price.
		if ((isOutOfStock || priceViewType == ProductPriceViewType.DISCOUNTED) && priceViewType != ProductPriceViewType.COUPON && priceViewType != ProductPriceViewType.DEFAULT)  {
			VerticalProductDetailsPriceView(
				modifier,
				price,
				salePrice,
				currency,
				20.sp,
				priceColor,
				priceViewType,
				discountBadge
				)
		} else {
			// Shows the regular price, not salePrice, so a sale is not visible on this path.
			Text(
				text = formatPrice(price, context, currency),
				modifier = Modifier
					.wrapContentWidth()
					.wrapContentWidth(),
				color = CircleTheme.colors.black,
				textAlign = TextAlign.Center,
				style = CircleTheme.newTypography.headingMd.copy(lineHeight = 24.sp),
			)
		}
	} else {
		// This layout does not use priceColor, priceViewType or discountBadge.
		HorizontalProductDetailsPriceView(modifier, price, context, salePrice, currency, isOutOfStock, priceViewTextStyle)
	}
}

/**
 * Draws a sale price over a struck-through old price, or a single price when there is no effective
 * discount; DISCOUNTED adds a badge and fixed heading sizes.
 */
@Composable
private fun VerticalProductDetailsPriceView(
	modifier: Modifier,
	price: Double,
	salePrice: Double,
	currency: String,
	fontSize: TextUnit,
	color: Color?,
	type:ProductPriceViewType,
	discountBadge: String?
) {
	Column(
		modifier = modifier
			.wrapContentWidth()
			.wrapContentHeight(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Rounding to three places keeps tiny floating-point gaps from counting as a discount:
		// 10.0 versus 10.0004 both become 10.0, so only one price is shown.
		val roundedPrice = round(price, 3)
		val roundedSalePrice = round(salePrice, 3)
		// A discount needs a nonzero sale price below the price, e.g. price 10.0 and salePrice 7.5
		// gives 2.5 > 0, while salePrice 0.0 or 12.0 shows price alone.
		if (roundedSalePrice != 0.0 && roundedPrice - roundedSalePrice > 0) {
			if (type != ProductPriceViewType.DISCOUNTED) {
				PriceCellVertical(
					price = salePrice,
					currency = currency,
					fontColor = color ?: CircleTheme.colors.primary,
					isOldPrice = false,
					fontSize = fontSize,
					style = LocalTextStyle.current
				)
			} else {
				// A null badge text still draws the red badge, just with empty text.
				DiscountBadgeSmall(Modifier, discountBadge ?: "")
				PriceCellVertical(
					price = salePrice,
					currency = currency,
					fontColor = CircleTheme.colors.primary,
					isOldPrice = false,
					fontSize = 20.sp,
					style = CircleTheme.newTypography.headingMd.copy(lineHeight = 24.sp),
				)
			}
			// These three values give the old price the caller's size, style and color unless the
			// type is DISCOUNTED, which forces 14sp, bodyMdRegular and grey.
			val oldPriceFont = if (type != ProductPriceViewType.DISCOUNTED) fontSize else 14.sp
			val oldPriceStyle = if (type != ProductPriceViewType.DISCOUNTED) LocalTextStyle.current else CircleTheme.newTypography.bodyMdRegular.copy(lineHeight = 18.sp)
			val oldPriceColor = if (type != ProductPriceViewType.DISCOUNTED) color ?: CircleTheme.colors.greyText else CircleTheme.colors.greyText
			PriceCellVertical(
				price = price,
				currency = currency,
				fontColor = oldPriceColor,
				isOldPrice = true,
				fontSize = oldPriceFont,
				style = oldPriceStyle
			)
		} else {
			PriceCellVertical(
				price = price,
				currency = currency,
				fontColor = color ?: CircleTheme.colors.primary,
				isOldPrice = false,
				fontSize = fontSize,
				style = LocalTextStyle.current
			)
		}
	}
}

/**
 * Unlike the vertical layout, no rounding is applied, and isOutOfStock only greys out the sale
 * price.
 */
@Composable
private fun HorizontalProductDetailsPriceView(
	modifier: Modifier,
	price: Double,
	context: Context,
	salePrice: Double,
	currency: String,
	isOutOfStock: Boolean = false,
	textStyle: TextStyle
) {
	Row(
		modifier = modifier
			.wrapContentWidth()
			.wrapContentHeight(),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {
		// A single price is shown when salePrice is 0.0 or exactly equal to price; any other
		// value, higher or lower, takes the sale branch.
		if (salePrice == 0.0 || salePrice - price == 0.0) {
			Text(
				text = formatPrice(price, context, currency),
				modifier = Modifier
					.wrapContentWidth()
					.wrapContentHeight()
					.padding(end = CircleTheme.spacings.space1x),
				color = CircleTheme.colors.black,
				textAlign = TextAlign.Start,
				style = textStyle
			)
		} else {
			// The sale text uses bodyMdBold regardless of textStyle, which styles only the
			// single-price branch.
			Text(
				text = formatPrice(salePrice, context, currency),
				modifier = Modifier
					.wrapContentWidth()
					.wrapContentHeight()
					.padding(end = CircleTheme.spacings.space1x),
				color = if (isOutOfStock) CircleTheme.colors.greyText else CircleTheme.colors.primary,
				textAlign = TextAlign.Start,
				style = CircleTheme.newTypography.bodyMdBold
			)
			// Small spacer between current price and old one
			Spacer(modifier = Modifier.width(CircleTheme.spacings.space1x).height(CircleTheme.spacings.space1x))

			// The original price is drawn smaller, grey and struck through after the spacer.
			Text(
				text = formatPrice(price, context, currency),
				modifier = Modifier
					.wrapContentWidth()
					.wrapContentHeight()
					.padding(end = CircleTheme.spacings.space1x),
				color = CircleTheme.colors.greyText,
				textAlign = TextAlign.Start,
				textDecoration = TextDecoration.LineThrough,
				style = CircleTheme.newTypography.bodyXsRegular
			)
		}
	}
}


/**
 * Builds one price line as currency, a space and the amount, each as its own span so sizes and the
 * priceMedium font family can differ per part.
 */
@Composable
private fun PriceCellVertical(price: Double, currency: String, fontColor: Color, isOldPrice: Boolean, fontSize: TextUnit, style: TextStyle) {
	val typography = LocalTypography.current
	val spannedProductPrice = buildAnnotatedString {
		withStyle(SpanStyle(fontSize = fontSize, fontFamily = typography.priceMedium.fontFamily)) {
			append(currency)
		}
		withStyle(SpanStyle(fontSize = fontSize, fontFamily = typography.priceMedium.fontFamily)) {
			append(" ")
		}
		// For an old price the amount uses priceMedium's own font size, while the currency keeps
		// fontSize, so the two parts can differ in size.
		withStyle(SpanStyle(fontSize = if (isOldPrice) typography.priceMedium.fontSize else fontSize, fontFamily = typography.priceMedium.fontFamily)) {
			append(formatPriceWithoutCurrency(price))
		}
	}
	// Span font sizes take precedence over the fontSize argument for the text they cover; the
	// line-through covers the whole string, currency included.
	Text(
		text = spannedProductPrice,
		modifier = Modifier
			.padding(top = CircleTheme.spacings.space1x)
			.wrapContentWidth()
			.wrapContentHeight()
			.padding(end = CircleTheme.spacings.space1x),
		color = fontColor,
		fontSize = fontSize,
		textDecoration = if (isOldPrice) TextDecoration.LineThrough else null,
		textAlign = TextAlign.Start,
		style = style
	)
}

/**
 * Draws a 20dp-high pill in secondaryRed with the given text, sized to its content and padded
 * below by space3x so it sits apart from the price under it.
 */
@Composable
fun DiscountBadgeSmall(modifier: Modifier = Modifier, coupon: String, shape: CornerBasedShape = CircleTheme.shapes.small) {
	Box(
		modifier = modifier
			.padding(bottom = CircleTheme.spacings.space3x)
			.wrapContentWidth()
			.height(20.dp)
			.background(
				color = CircleTheme.colors.secondaryRed,
				shape = shape,
			),
		contentAlignment = Alignment.TopStart
	) {
		Row(
			modifier = Modifier
				.padding(horizontal = CircleTheme.spacings.space3x)
				.wrapContentWidth()
				.fillMaxHeight(),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			// softWrap false with one max line and Ellipsis keeps long coupon text on a single
			// truncated line inside the fixed-height badge.
			Text(
				modifier = Modifier
					.wrapContentWidth()
					.wrapContentHeight(),
				text = coupon,
				color = CircleTheme.colors.white,
				fontSize = 11.sp,
				textAlign = TextAlign.Center,
				overflow = TextOverflow.Ellipsis,
				softWrap = false,
				maxLines = 1,
				style = CircleTheme.newTypography.bodyXsBold,
			)
		}
	}
}

// Rounds to the given number of decimal places (half-even, like Math.rint)
private fun round(value: Double, places: Int): Double {
	// Builds 10^places by repeated multiplication, so 3 gives 1000.0; zero or negative places
	// leave it at 1.0, making the call round to a whole number.
	var multiplier = 1.0
	repeat(places) { multiplier *= 10 }

	// Scales, rounds to an integer, then scales back: 1.23456 with 3 places gives 1234.56, then
	// 1235.0, then 1.235.
	return kotlin.math.round(value * multiplier) / multiplier
}

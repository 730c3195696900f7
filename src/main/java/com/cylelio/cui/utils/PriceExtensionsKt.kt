/*
 * Formats prices as text in a fixed English locale, so the decimal separator is a period on any
 * device. Most formats use three decimals and formatShortPrice uses two. orZero and
 * isCheckoutEnabled handle null inputs.
 */
package com.cylelio.cui.utils

import android.content.Context
import com.cylelio.cui.R
import java.util.Locale

fun formatPrice(
    price: Double,
    context: Context,
    currency: String
): String {
    // For example, 12.5 becomes "12.500".
    val fCurrency = String.format(Locale.ENGLISH, "%.03f", price)
    return context.getString(R.string.cart_currency_format, currency, fCurrency)
}

fun formatPriceWithoutCurrency(price: Double): String {
    return String.format(Locale.ENGLISH, "%.03f", price)
}

fun Double.formatShortPrice(
    context: Context,
    currency: String
): String {
    // For example, 12.5 becomes "12.50".
    val fCurrency = String.format(Locale.ENGLISH, "%.02f", this)
    return context.getString(R.string.cart_currency_format, currency, fCurrency)
}

fun Double.formatGiftPrice(
    context: Context,
    currency: String
): String {
    val fCurrency = String.format(Locale.ENGLISH, "%.03f", this)
    // Here the price comes before the currency, unlike the cart format.
    return context.getString(R.string.gift_wrap_price, fCurrency, currency)
}

fun Double?.orZero(): Double {
    return this ?: 0.0
}

/**
 * The delivery fee is subtracted unless freeDelivery is true. For example, total 10, fee 2 and
 * minimum 8 give 8 >= 8, which is true. A null total throws at !!, and the catch returns false.
 */
fun isCheckoutEnabled(total: Double?, freeDelivery: Boolean?, deliveryFee: Double, minOrder: Double): Boolean {
    return try {
        (total!! - (if (freeDelivery == true) 0.0 else deliveryFee)) >= minOrder
    } catch (ex: Exception) {
        false
    }
}

/*
 * Declares five constants naming the display states of a product price view.
 */
package com.cylelio.cui_compose

enum class ProductPriceViewType {
    DEFAULT,
    DISCOUNTED,
    COUPON,
    ADDED_TO_CART,
    OUT_OF_STOCK
}

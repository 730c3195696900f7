/*
 * Declares two constants, HORIZONTAL and VERTICAL, for a product-details price view.
 */
package com.cylelio.cui_compose

enum class ProductDetailsPriceViewLayout {
    HORIZONTAL,
    VERTICAL
}

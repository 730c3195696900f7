/*
 * Declares two constants, SHARED and PER_SKU, with ordinals following declaration order.
 */
package com.cylelio.models.cart

enum class StockMode {
    SHARED,
    PER_SKU
}

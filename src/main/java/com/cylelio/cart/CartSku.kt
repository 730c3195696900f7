/*
 * Holds one sku's quantity, loading flag and order line id in the cart.
 */
package com.cylelio.cart

data class CartSku(
    val id: String,
    val qty: Int,
    var isLoading: Boolean = false,
    val orderLineId: String = ""
)

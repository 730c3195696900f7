/*
 * Adapts CartVM.updateItem to a three-argument callback and reorders the arguments, so stock is
 * passed before skuId.
 */
package com.velrivex.cartpresentationcompose

internal class CartScreenUpdateItem(
    private val cartVM: CartVM
) : (String, String, Int) -> Unit {

    override fun invoke(
        orderLine: String,
        skuId: String,
        stock: Int
    ) = cartVM.updateItem(
        orderLine,
        stock,
        skuId
    )

}

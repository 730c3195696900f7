/*
 * Wraps the view model's addItemToCart as a (Sku, Int) function, passing the SKU and quantity
 * through unchanged.
 */
package com.cylelio.categorydetailspresentation

import com.cylelio.models.product.Sku

class AddToCartAction(private val vm: CategoryDetailsVM)
    : (Sku, Int) -> Unit {
    override fun invoke(sku: Sku, quantity: Int) {
        vm.addItemToCart(sku, quantity)
    }
}

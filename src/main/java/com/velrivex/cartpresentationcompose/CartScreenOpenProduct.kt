/*
 * A click handler that starts the product details activity for one order line from the stored
 * Context.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import com.cylelio.actions.NavigationActions
import com.cylelio.models.cart.OrderLine

internal class CartScreenOpenProduct(
    private val context: Context,
    private val item: OrderLine
) : (String) -> Unit {

    /**
     * The String argument is ignored. The product id falls back to an empty string when the SKU
     * has no product.
     */
    override fun invoke(it: String) =
        context.startActivity(
            NavigationActions.getStartIntentForProductDetails(
                context = context,
                productId = item.sku.product?.id ?: "",
                skuId = item.sku.id
            )
        )

}

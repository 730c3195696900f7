/*
 * Starts the product details screen for one product, built from the intent that NavigationActions
 * returns.
 */
package com.cylelio.categorydetailspresentation

import android.content.Context

import com.cylelio.actions.NavigationActions
import com.cylelio.models.followstores.ProductModel

class ProductDetailsNavigation(private val context: Context,
                               private val currentItem: ProductModel)
    : (String, String?) -> Unit {
    /**
     * Both arguments are ignored. The ids come from currentItem, and a null product id or a
     * missing default SKU is passed as an empty string.
     */
    override fun invoke(first: String, second: String?) {
        context.startActivity(
            NavigationActions.getStartIntentForProductDetails(
                context, currentItem.id.orEmpty(), currentItem.defaultSku?.id.orEmpty()
            )
        )
    }
}

/*
 * When invoked with a lazy list scope, adds one ProductCard for each eligible item in the coupon
 * response; a null response or a null item list adds nothing.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.lazy.LazyListScope
import com.cylelio.models.coupons.ApplyCouponResponse

internal class EligibleItemsContent(private val response: ApplyCouponResponse?) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        response?.eligibleItems?.let {
            lazyListScope.items(
                it.size,
                key = null,
                contentType = IndexedItemContentType(it)
            ) { index ->
                ProductCard(it[index])
            }
        }
    }
}

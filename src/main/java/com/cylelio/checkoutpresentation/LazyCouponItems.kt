/*
 * Adds coupon-ineligible items to a lazy list: one card for the discounted group, then one per
 * non-eligible category. Each card shows only a group's first item but receives the group's full
 * list; a null response adds nothing.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.res.stringResource

import com.cylelio.cui.R
import com.cylelio.models.coupons.ApplyCouponResponse

internal class LazyCouponItems(
    private val response: ApplyCouponResponse?
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {

        if (response?.nonEligibleItems?.discountedItems != null) {
            // take(1) keeps at most one entry, which is relabelled with the localized non-eligible
            // heading and shown with its offer price.
            val items = response.nonEligibleItems?.discountedItems?.take(1).orEmpty()
            lazyColumn.itemsIndexed(items) { _, entry ->
                DiscountedItemCard(
                    entry.copy(
                        categoryName = stringResource(R.string.discounted_non_eligible_items)
                    ),
                    isOfferPriceAvailable = true,
                    list = response.nonEligibleItems?.discountedItems.orEmpty()
                )
            }
        }

        response?.nonEligibleItems?.nonEligibleCategoryItems?.forEach { item ->
            val items = item.nonEligibleItems.take(1)
            lazyColumn.itemsIndexed(items) { _, entry ->
                DiscountedItemCard(
                    entry.copy(categoryName = item.categoryName),
                    isOfferPriceAvailable = false,
                    list = item.nonEligibleItems
                )
            }
        }
    }
}

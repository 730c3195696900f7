package com.cylelio.models.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-eligible item.
 * @property discountedItems Discounted items
 * @property nonEligibleCategoryItems Non-eligible items grouped by category
 */
@JsonClass(generateAdapter = true)
data class NonEligibleItem(
        @Json(name = "discountedItems") val discountedItems: List<Item>,
        @Json(name = "nonIllegibleCategoryItems")
        val nonEligibleCategoryItems: List<NonEligibleCategoryItem>?
)

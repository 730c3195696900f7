package com.cylelio.models.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-eligible category item.
 * @property categoryName Item category name
 * @property nonEligibleItems Non-eligible items
 */
@JsonClass(generateAdapter = true)
data class NonEligibleCategoryItem(
        @Json(name = "categoryName") val categoryName: String,
        @Json(name = "nonEligibleItems") val nonEligibleItems: List<Item>
)

/*
 * Holds one store category read from JSON: a required id, name and path, plus optional products,
 * primary asset and subcategories.
 */
package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.followstores.Asset
import com.cylelio.models.followstores.ProductModel

/**
 * primaryAsset is the only parameter with a default, and the adapter tracks whether it was
 * supplied with a bit mask.
 */
@JsonClass(generateAdapter = true)
data class StoreCategoriesModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "items")
    val items: List<ProductModel>?,
    @Json(name = "name")
    val name: String,
    @Json(name = "path")
    val path: String,
    @Json(name = "primaryAsset")
    var primaryAsset: Asset? = null,
    @Json(name = "subCategories")
    val subCategories: List<CategoryModel>?
)

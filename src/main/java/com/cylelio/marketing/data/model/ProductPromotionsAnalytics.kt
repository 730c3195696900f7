package com.cylelio.marketing.data.model

import com.google.gson.annotations.SerializedName

/**
 * Product data for analytics
 */
data class ProductPromotionsAnalytics(
    @SerializedName("product_id")
    val productId: Int,

    @SerializedName("product_name")
    val productName: String,

    @SerializedName("sku_id")
    val skuId: Int,

    @SerializedName("sku_reference")
    val skuReference: String,

    @SerializedName("price")
    val price: Double,

    @SerializedName("stock_quantity")
    val stockQuantity: Int,

    @SerializedName("stock_available")
    val stockAvailable: Boolean,

    @SerializedName("stock_mode")
    val stockMode: String,

    @SerializedName("store_id")
    val storeId: Int,

    @SerializedName("store_name")
    val storeName: String,

    @SerializedName("product_image_url")
    val productImageUrl: String,

    @SerializedName("short_link")
    val shortLink: String,

    @SerializedName("age_restricted")
    val ageRestricted: Boolean,

    @SerializedName("source_page")
    val sourcePage: String
)

package com.cylelio.cart

/**
 * Model which contains information about product and it's skus
 */
data class CartProduct(
    /**
     * The product Id
     */
    val productId: String,
    val productName: String,
    val storeName: String,
    val categoryName: String,
    /**
     * Total quantity (sum) of all the skus
     */
    val totalQty: Int,
    /**
     * Map<SkuId, CartSku>
     */
    val skus: Map<String, CartSku>,
    /**
     * True when quantity is being changed for one of the skus
     */
    val loading: Boolean,
    val price: Double
)

/*
 * Declares the product data operations the use cases depend on. These are suspending one-shot
 * loads of SKUs, details and wish or favorite lists, toggles keyed by SKU or product ID, and
 * factories that return paging sources for category, related and similar product lists. The paging
 * methods receive a page size and a coroutine dispatcher from the caller instead of choosing their
 * own.
 */
package com.cylelio.productsappservices.domain

import androidx.paging.PagingSource

import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.ProductDetailsModel
import com.cylelio.models.product.Sku
import com.cylelio.network.model.Envelope

import kotlinx.coroutines.CoroutineDispatcher

interface ProductsRepository {

    suspend fun getProductSkuList(productId: String): Envelope<List<Sku>>

    /**
     * Should return a new PagingSource on each call, because Pager calls this once per source and
     * a PagingSource can't be reused after invalidation.
     */
    fun getProductsForCategory(categoryId: String, filters: Map<String, String>, storeId: String?, pageSize: Int, dispatcher: CoroutineDispatcher): PagingSource<Int, ProductModel>

    suspend fun getProductDetails(productId: String, skuId: String?, itemCode: String?, capacity: String?): ProductDetailsModel

    suspend fun getProductDetailsDeeplink(productId: String, skuId: String?, itemCode: String?, capacity: String?): ProductDetailsModel

    fun getAllRelatedProducts(categoryId: String, filters: Map<String, String>, storeId: String?, pageSize: Int, dispatcher: CoroutineDispatcher): PagingSource<Int, ProductModel>

    fun getSimilarProducts(productId: String, pageSize: Int, dispatcher: CoroutineDispatcher): PagingSource<Int, ProductModel>

    /**
     * Names the paging getSimilarProducts as its replacement; this form takes a position and
     * returns one Envelope of products rather than a paging source.
     */
    @Deprecated("Should be replace with ", replaceWith = ReplaceWith("fun getSimilarProducts(\n" +
            "        productId: String,\n" +
            "        pageSize: Int,\n" +
            "        dispatcher: CoroutineDispatcher\n" +
            "    ): PagingSource<Int, ProductModel>"))
    suspend fun getSimilarProductsLegacy(productId: String, position:Int): Envelope<List<ProductModel>>

    /**
     * Wish operations are keyed by SKU ID, while the favorite operations below take a product ID.
     */
    suspend fun wishProduct(skuId: String)

    suspend fun unWishProduct(skuId: String)

    suspend fun getWishedProducts(): List<ProductModel>

    suspend fun getFavorites(): List<ProductModel>

    suspend fun unFavorProduct(productId: String)

    suspend fun favorProduct(productId: String)
}

/*
 * Implements the products repository by forwarding each call to ProductsApi and turning its HTTP
 * responses into return values or exceptions. Every suspend method follows one pattern: call the
 * API, throw NetworkError with the status code and error message when the response is not
 * successful, and throw NoContent when a successful response has a null body. The paging methods
 * make no request here; they only build data source objects that hold the api, the query arguments
 * and the dispatcher for later loading. The class holds no state besides the api reference.
 */
package com.cylelio.productsappservices.data

import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.ProductDetailsModel
import com.cylelio.models.product.Sku
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.model.Envelope
import com.cylelio.productsappservices.domain.ProductsRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The same api instance is shared with every data source created below, so all requests go through
 * one client.
 */
class ProductsRepositoryImpl(private val api: ProductsApi) : ProductsRepository {

    override suspend fun favorProduct(productId: String) {
        val response = api.favorProduct(productId)
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        // The body is read only to check that it is not null, so a successful call with a null
        // body still throws NoContent after the server has accepted the change.
        response.body() ?: throw NoContent
    }

    override suspend fun wishProduct(skuId: String) {
        val response = api.wishProduct(skuId)
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        // Same rule as favorProduct: success with a null body is reported as NoContent.
        response.body() ?: throw NoContent
    }

    override suspend fun getWishedProducts(): List<ProductModel> {
        val response = api.getWishedProducts()
        if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())
        // An empty list is a valid result; only a null body throws.
        return response.body() ?: throw NoContent
    }

    override suspend fun getProductDetails(
        productId: String, skuId: String?, itemCode: String?, capacity: String?
    ): ProductDetailsModel {
        // The nullable skuId, itemCode and capacity are passed to the API unchanged, including
        // when they are null.
        val response = api.getProductDetails(productId, skuId, itemCode, capacity)
        if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())
        return response.body() ?: throw NoContent
    }

    override suspend fun unFavorProduct(productId: String) {
        val response = api.unFavorProduct(productId)
        if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())
        response.body() ?: throw NoContent
    }

    override suspend fun unWishProduct(skuId: String) {
        val response = api.unWishProduct(skuId)
        if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())
        // Like the other toggle calls, this returns nothing but can still fail on a null body.
        response.body() ?: throw NoContent
    }

    override fun getSimilarProducts(
        productId: String,
        pageSize: Int,
        dispatcher: CoroutineDispatcher
    ): ProductSimilarProductDataSource {
        // No network work happens here; loading runs later inside the data source on the given
        // dispatcher.
        return ProductSimilarProductDataSource(api, productId, pageSize, dispatcher)
    }

    override suspend fun getProductSkuList(productId: String): Envelope<List<Sku>> {
        val response = api.getProductSkuList(productId)
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        return response.body() ?: throw NoContent
    }

    override suspend fun getFavorites(): List<ProductModel> {
        val response = api.getFavorites()
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        return response.body() ?: throw NoContent
    }

    override fun getAllRelatedProducts(
        categoryId: String,
        filters: Map<String, String>,
        storeId: String?,
        pageSize: Int,
        dispatcher: CoroutineDispatcher
    ): StoreAndCategoryRelatedProductsDataSource {
        // Takes the same arguments as getProductsForCategory but returns a different data source
        // type, so the two must not be swapped.
        return StoreAndCategoryRelatedProductsDataSource(
            api = api,
            storeId = storeId,
            categoryId = categoryId,
            pageSize = pageSize,
            dispatcher = dispatcher,
            filters = filters
        )
    }

    override fun getProductsForCategory(
        categoryId: String,
        filters: Map<String, String>,
        storeId: String?,
        pageSize: Int,
        dispatcher: CoroutineDispatcher
    ): GetProductsForCategoryDataSource {
        return GetProductsForCategoryDataSource(
            api = api,
            storeId = storeId,
            categoryId = categoryId,
            pageSize = pageSize,
            dispatcher = dispatcher,
            filters = filters
        )
    }

    /**
     * The caller's position is sent as the page number unchanged, the size is fixed at 20, and the
     * accessed list is always empty.
     */
    override suspend fun getSimilarProductsLegacy(
        productId: String,
        position: Int
    ): Envelope<List<ProductModel>> {
        // The second API parameter is left at its default value
        val response = api.getSimilarProducts(
            productId,
            page = position,
            size = 20,
            accessed = emptyList()
        )
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        return response.body() ?: throw NoContent
    }

    override suspend fun getProductDetailsDeeplink(
        productId: String,
        skuId: String?,
        itemCode: String?,
        capacity: String?
    ): ProductDetailsModel {
        // Has the same parameters and error handling as getProductDetails but calls the deeplink
        // details endpoint.
        val response = api.getProductDeeplinkDetails(productId, skuId, itemCode, capacity)
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        return response.body() ?: throw NoContent

    }

}

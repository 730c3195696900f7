/*
 * Turns the raw responses of StoreAPIInterface into plain results for the StoreRepository
 * contract. Each method makes one call, checks the status and then unwraps the body. Failures come
 * out as NetworkError or NoContent exceptions rather than as return values, so callers must catch
 * both. The only state is the injected API, so the methods do not depend on each other and can be
 * called in any order.
 */
package com.cylelio.storesappservices.data

import com.cylelio.models.StoreCategoriesModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.model.Envelope
import com.cylelio.storesappservices.domain.repo.StoreRepository
import org.json.JSONObject

/**
 * Every call follows the same rule: a non-2xx status throws NetworkError with the status code and
 * error message, and, except for recommendStore, a successful reply with a null body throws NoContent.
 */
class StoreRepositoryImpl(private val storesApi: StoreAPIInterface) : StoreRepository {
    /**
     * The pagination type and page size are fixed here, so only the page number changes, and
     * getStoresWithProducts(2) asks for page=2&size=20.
     */
    override suspend fun getStoresWithProducts(page: Int): Envelope<List<StoreModel>> {
        val result = storesApi.getStoresWithProducts(
            paginationType = "page",
            page = page,
            size = 20,
        )
        // The status is checked before the body is read, because a failed Response has no body and
        // its message comes from getErrorMessage.
        if (!result.isSuccessful) {
            throw NetworkError(result.code(), result.getErrorMessage())
        }
        // The Envelope is returned whole, not unwrapped to its list.
        return result.body() ?: throw NoContent
    }

    override suspend fun getStoreDetails(storeId: String): StoreModel {
        val result = storesApi.getStoreDetails(
            storeId = storeId,
        )
        if (!result.isSuccessful) {
            throw NetworkError(result.code(), result.getErrorMessage())
        }
        return result.body() ?: throw NoContent
    }

    /**
     * Callers get the store from the server reply, not a copy built locally.
     */
    override suspend fun followStore(storeId: String): StoreModel {
        val result = storesApi.followStore(
            storeId,
        )
        if (!result.isSuccessful)
            throw NetworkError(result.code(), result.getErrorMessage())
        return result.body() ?: throw NoContent
    }

    override suspend fun unFollowStore(storeId: String): StoreModel {
        val result = storesApi.unFollowStore(storeId)
        if (!result.isSuccessful)
            throw NetworkError(result.code(), result.getErrorMessage())
        return result.body() ?: throw NoContent
    }

    /**
     * The repository takes query before storeId, but the API takes storeId first, so the
     * positional call below swaps them.
     */
    override suspend fun searchProductsInStore(
        query: String,
        storeId: String,
        queries: Map<String, String>
    ): List<ProductModel> {
        val result = storesApi.searchProductsInStore(storeId, query, queries)
        if (!result.isSuccessful)
            throw NetworkError(result.code(), result.getErrorMessage())
        return result.body() ?: throw NoContent
    }

    /**
     * Retrofit gives a null body for 204 and 205 replies, so a successful empty reply here is
     * treated as success.
     */
    override suspend fun recommendStore(jsonObject: JSONObject): Unit {
        val result = storesApi.recommendStore(jsonObject)
        if (!result.isSuccessful)
            throw NetworkError(result.code(), result.getErrorMessage())
        return result.body() ?: Unit
    }

    /**
     * Only the id is passed, so categories are always requested with withProductsSample=false.
     */
    override suspend fun getStoreCategories(id: String): List<StoreCategoriesModel> {
        val result = storesApi.getStoreCategories(id)
        if (!result.isSuccessful)
            throw NetworkError(result.code(), result.getErrorMessage())
        return result.body() ?: throw NoContent
    }

}

/*
 * Declares the suspend store operations behind the use cases, and the use cases shown here run
 * these calls on dispatchers.io.
 */
package com.cylelio.storesappservices.domain.repo

import com.cylelio.models.StoreCategoriesModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.model.Envelope
import org.json.JSONObject

interface StoreRepository {
    /**
     * This is the paged listing, and its result comes wrapped in an Envelope rather than as a bare
     * list.
     */
    suspend fun getStoresWithProducts(page: Int): Envelope<List<StoreModel>>
    suspend fun getStoreDetails(storeId: String): StoreModel?
    suspend fun getStoreCategories(id: String): List<StoreCategoriesModel>?

    suspend fun followStore(storeId: String): StoreModel?
    suspend fun unFollowStore(storeId: String): StoreModel?

    suspend fun recommendStore(jsonObject: JSONObject)

    /**
     * The query string is passed separately from the extra string parameters in queries.
     */
    suspend fun searchProductsInStore(query: String, storeId: String, queries: Map<String, String>):List<ProductModel>
  }

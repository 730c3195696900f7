/*
 * Implements the categories repository on top of CategoriesEndpoints. Each method switches to the
 * IO dispatcher, runs the request and turns the Retrofit Response into either its body or an
 * exception. A non-2xx response throws NetworkError carrying the status code and the extracted
 * error message. A successful response without a body throws NoContent, so callers get a non-null
 * result or a thrown error.
 */
package com.cylelio.categoriesappservices.data

import com.cylelio.categoriesappservices.domain.repo.CategoriesRepo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.categories.CategoryWithItems
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import kotlinx.coroutines.withContext

class CategoriesRepoImpl(
    private val endpoints: CategoriesEndpoints,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) : CategoriesRepo {

    override suspend fun getCategoryDetails(catId: String, storeId: String?): CategoryModel = withContext(appCoroutineDispatchers.io) {
        val catDetails = endpoints.getCategoryDetails(catId, storeId)
        if (!catDetails.isSuccessful) {
            throw NetworkError(catDetails.code(), catDetails.getErrorMessage())
        } else {
            // For example, a 204 reply counts as successful but has a null body, so it ends in
            // NoContent rather than a value.
            catDetails.body() ?: throw NoContent
        }
    }

    override suspend fun getCategoryDetailsWithItems(categoryId: String): List<CategoryWithItems> = withContext(appCoroutineDispatchers.io) {
        val catDetails = endpoints.getCategoryDetailsWithItems(categoryId)
        if (!catDetails.isSuccessful) {
            throw NetworkError(catDetails.code(), catDetails.getErrorMessage())
        } else {
            catDetails.body() ?: throw NoContent
        }
    }
}

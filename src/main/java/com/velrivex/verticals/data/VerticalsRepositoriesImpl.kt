/*
 * Wraps the verticals API behind the repository interface: each suspend call checks the response
 * and returns its body, throws NoContent when a successful response has no body, and otherwise
 * throws NetworkError with the status code and error message. Fetched verticals are also written
 * to the shared VerticalsCache, converted through toLocal. Landing store and category data sources
 * are built on demand from the same api and a dispatcher the caller supplies.
 * checkVerticalOpenStatus differs from the other suspend calls by turning every failure into a
 * default result.
 */
package com.velrivex.verticals.data

import com.velrivex.verticals.VerticalsRepositories
import com.squareup.anvil.annotations.ContributesBinding
import com.cylelio.db.LocalVertical
import com.cylelio.db.VerticalsCache
import com.cylelio.models.verticals.OpenInfo
import com.cylelio.models.verticals.Settings
import com.cylelio.models.verticals.Vertical
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@ContributesBinding(scope = ActivityScope::class)
@DaggerActivityScope
class VerticalsRepositoriesImpl @Inject constructor(
    private val api: VerticalsApi
) : VerticalsRepositories {

    override suspend fun getVerticals(): List<Vertical> {
        val result = api.getVerticals()
        if (result.isSuccessful) {
            // The cache is updated only when the body is non-null, before it is returned, so a
            // failed or empty response leaves the cached verticals unchanged.
            return result.body()?.also { VerticalsCache.updateLocalVerticals(it.map { it.toLocal() }) }
                ?: throw NoContent
        } else throw NetworkError(result.code(), result.getErrorMessage())
    }

    override fun getMultiStoreVerticalLandingStores(
        verticalId: String,
        dispatcher: CoroutineDispatcher
    ): MultiStoreVerticalLandingStoresDataSource =
        MultiStoreVerticalLandingStoresDataSource(api, verticalId, dispatcher)

    override fun getMultiStoreVerticalLandingCategories(
        verticalId: String,
        dispatcher: CoroutineDispatcher
    ): MultiStoreVerticalLandingCategoriesDataSource =
        MultiStoreVerticalLandingCategoriesDataSource(api, verticalId, dispatcher)

    override suspend fun getETA(): Int? {
        val result = api.getETA()
        if (result.isSuccessful) {
            // A missing body throws, but a body whose eta is null returns null rather than
            // failing.
            return (result.body() ?: throw NoContent).eta?.toInt()
        } else throw NetworkError(result.code(), result.getErrorMessage())
    }

    override suspend fun checkVerticalOpenStatus(verticalId: String): OpenInfo {
        // NoContent and NetworkError thrown inside this block are caught below too, so callers
        // never receive them.
        return try {
            val result = api.getWorkingHours(verticalId)
            if (result.isSuccessful) {
                result.body() ?: throw NoContent
            } else throw NetworkError(result.code(), result.getErrorMessage())
        } catch (e: Throwable) {
            // Treat the vertical as open when its working hours can't be fetched
            OpenInfo(true, null, null)
        }
    }

    override suspend fun getSettings(): Settings {
        val result = api.getSettings()
        if (result.isSuccessful) {
            return result.body() ?: throw NoContent
        } else throw NetworkError(result.code(), result.getErrorMessage())

    }
}

/**
 * A null canDeliver becomes false, so the cached record always holds a definite value; the other
 * fields are copied as they are.
 */
fun Vertical.toLocal() = LocalVertical(
    id = id,
    name = name,
    primaryAsset = primaryAsset,
    canDeliver = canDeliver ?: false,
    openInfo = openInfo
)

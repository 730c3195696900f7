/*
 * Declares the contract for reading the verticals list, a vertical's open status, settings and an
 * optional ETA, and for creating paging sources that load one vertical's landing categories or
 * stores.
 */
package com.velrivex.verticals

import androidx.paging.PagingSource

import com.cylelio.models.CategoryStoreModel
import com.cylelio.models.verticals.OpenInfo
import com.cylelio.models.verticals.Settings
import com.cylelio.models.verticals.Vertical
import com.cylelio.models.verticals.VerticalCategory

import kotlinx.coroutines.CoroutineDispatcher

 interface VerticalsRepositories {
    suspend fun getVerticals(): List<Vertical>
    suspend fun checkVerticalOpenStatus(verticalId: String): OpenInfo
    suspend fun getSettings(): Settings
    /**
     * The result is nullable, so callers must handle a missing ETA.
     */
    suspend fun getETA(): Int?

    fun getMultiStoreVerticalLandingCategories(
        verticalId: String,
        dispatcher: CoroutineDispatcher
    ): PagingSource<Int, VerticalCategory>

    /**
     * The caller chooses the dispatcher that page loads run on.
     */
    fun getMultiStoreVerticalLandingStores(
        verticalId: String,
        dispatcher: CoroutineDispatcher
    ): PagingSource<Int, CategoryStoreModel>
}

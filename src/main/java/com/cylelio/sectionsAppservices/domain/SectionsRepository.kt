/*
 * Defines the source of section pages: a paging source keyed by Int, built from a page type, an
 * optional entity id, a page size and a dispatcher.
 */
package com.cylelio.sectionsAppservices.domain

import androidx.paging.PagingSource

import com.cylelio.models.CircleConstants

import kotlinx.coroutines.CoroutineDispatcher

interface SectionsRepository {
    fun getSections(
        pageType: CircleConstants.TargetPageType,
        pageEntityId: String?,
        pageSize: Int,
        dispatcher: CoroutineDispatcher,
    ): PagingSource<Int, Any>
}

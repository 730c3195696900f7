/*
 * Loads one page of a promotion's categories per request through the use case. Success becomes a
 * page with a next key and failure becomes a paging error, and Loading and Complete are posted
 * into the shared requestState around each load. Paging only moves forward from page 0, and only
 * the first page sets emptyState.
 */
package com.cylelio.categoryselection.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylelio.models.categories.CategoryModel
import com.cylelio.network.isLastPositionWithEnvelop
import com.cylelio.network.model.RequestState
import com.cylelio.network.model.ResultModel
import com.cylelio.promotionsappservices.domain.GetAllCategoriesForPromotionsUseCase

class CategoriesDataSource(
    private val useCase: GetAllCategoriesForPromotionsUseCase,
    private val promotionId: String,
    private val requestState: MutableLiveData<RequestState>,
    private val emptyState: MutableLiveData<Boolean>
) : PagingSource<Int, CategoryModel>() {

    private var cachedAccessedList: List<Int> = ArrayList()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CategoryModel> {
        loading()
        // The first load has no key, so it asks for page 0; later keys come from nextKey below.
        val pageNumber = params.key ?: 0
        return try {
            val headers: Map<String, String> = HashMap()

            when (val response = useCase.execute(promotionId, pageNumber, headers)) {
                is ResultModel.Success -> {
                    cachedAccessedList = response.data.accessed ?: emptyList()
                    // Posted for the first page only, so it reflects the whole list. Null content
                    // counts as empty.
                    if (pageNumber == 0) emptyState.postValue(response.data.content?.isEmpty() ?: true)
                    LoadResult.Page(
                        data = response.data.content ?: ArrayList(),
                        prevKey = null,
                        nextKey = if (response.isLastPositionWithEnvelop()) null else pageNumber + 1
                    )
                }
                is ResultModel.Failure -> LoadResult.Error(response.error)
            }
        } finally {
            // This runs after success, failure and thrown exceptions alike, so a load never leaves
            // requestState at Loading.
            complete()
        }
    }

    private fun complete() {
        requestState.postValue(RequestState.Complete)
    }

    private fun loading() {
        requestState.postValue(RequestState.Loading)
    }

    /**
     * With no refresh key, a refresh starts again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, CategoryModel>): Int? = null

}

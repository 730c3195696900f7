/*
 * Exposes a paged stream of one promotion's categories. A Pager builds a CategoriesDataSource that
 * calls the injected use case page by page and posts loading and empty states into the view
 * model's requestState and emptyState, which the screen can observe next to the paged data.
 */
package com.cylelio.categoryselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.categoryselection.pagination.CategoriesDataSource
import com.cylelio.models.categories.CategoryModel
import com.cylelio.network.BaseVM
import com.cylelio.promotionsappservices.domain.GetAllCategoriesForPromotionsUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@ContributesMultibinding(boundType = ViewModel::class, scope = ActivityScope::class)
@ViewModelKey(CategorySelectionVM::class)
@DaggerActivityScope
class CategorySelectionVM @Inject constructor(
    private val useCase: GetAllCategoriesForPromotionsUseCase
): BaseVM() {
    /**
     * Each call builds a new Pager, so callers should keep the returned flow; cachedIn keeps the
     * loaded pages for as long as viewModelScope lives.
     */
    fun getAllCategories(promotionId: String): Flow<PagingData<CategoryModel>> = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
        CategoriesDataSource(useCase, promotionId, requestState, emptyState)
    }.flow.cachedIn(viewModelScope)
}

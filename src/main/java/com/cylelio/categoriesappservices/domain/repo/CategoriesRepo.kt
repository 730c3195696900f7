/*
 * Declares the suspending contract for loading one category's details, optionally tied to a store,
 * and a category with its items.
 */
package com.cylelio.categoriesappservices.domain.repo

import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.categories.CategoryWithItems

interface CategoriesRepo {
    suspend fun getCategoryDetails(
        catId: String,
        storeId: String?,
    ): CategoryModel

    suspend fun getCategoryDetailsWithItems(categoryId: String): List<CategoryWithItems>
}

/*
 * Dagger factory for CategorySelectionVM: create wraps the use-case provider, and newInstance
 * calls the constructor directly.
 */
package com.cylelio.categoryselection

import com.cylelio.promotionsappservices.domain.GetAllCategoriesForPromotionsUseCase
import dagger.internal.Factory
import javax.inject.Provider

class CategorySelectionVM_Factory(
    private val useCase: Provider<GetAllCategoriesForPromotionsUseCase>,
) : Factory<CategorySelectionVM> {
    /**
     * The use case is taken from the provider on every call, and each get returns a new view
     * model.
     */
    override fun get(): CategorySelectionVM = newInstance(useCase.get())

    companion object {
        @JvmStatic
        fun create(
            useCase: Provider<GetAllCategoriesForPromotionsUseCase>,
        ) = CategorySelectionVM_Factory(
            useCase,
        )

        @JvmStatic
        fun newInstance(useCase: GetAllCategoriesForPromotionsUseCase) = CategorySelectionVM(useCase)
    }
}

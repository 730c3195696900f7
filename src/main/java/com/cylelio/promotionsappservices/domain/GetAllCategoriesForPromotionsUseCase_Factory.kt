/*
 * Dagger factory for GetAllCategoriesForPromotionsUseCase. get pulls a repository from its
 * provider and hands it to newInstance, which calls the injected constructor.
 */
package com.cylelio.promotionsappservices.domain

import dagger.internal.Factory
import javax.inject.Provider

public class GetAllCategoriesForPromotionsUseCase_Factory(
  private val promotionsRepository: Provider<PromotionsRepository>,
) : Factory<GetAllCategoriesForPromotionsUseCase> {
  /**
   * Builds a new use case on every call, and no instance is cached here, so callers each get their
   * own.
   */
  public override fun `get`(): GetAllCategoriesForPromotionsUseCase =
      newInstance(promotionsRepository.get())

  public companion object {
    @JvmStatic
    public fun create(promotionsRepository: Provider<PromotionsRepository>):
        GetAllCategoriesForPromotionsUseCase_Factory =
        GetAllCategoriesForPromotionsUseCase_Factory(promotionsRepository)

    @JvmStatic
    public fun newInstance(promotionsRepository: PromotionsRepository):
        GetAllCategoriesForPromotionsUseCase =
        GetAllCategoriesForPromotionsUseCase(promotionsRepository)
  }
}

/*
 * Dagger factory for the PromotionsRepository binding: get pulls a PromotionsApi from its provider
 * and hands it, with the module, to the static helper. The helper calls
 * providePromotionsRepository and rejects a null result, so code calling the static helper
 * directly gets the same check.
 */
package com.cylelio.promotionsappservices.di

import com.cylelio.promotionsappservices.data.PromotionsApi
import com.cylelio.promotionsappservices.domain.PromotionsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class PromotionsModule_ProvidePromotionsRepositoryFactory(
  private val module: PromotionsModule,
  private val api: Provider<PromotionsApi>,
) : Factory<PromotionsRepository> {
  /**
   * Builds a new repository on each call; nothing is cached here.
   */
  public override fun `get`(): PromotionsRepository =
      providePromotionsRepository(module, api.get())

  public companion object {
    @JvmStatic
    public fun create(module: PromotionsModule, api: Provider<PromotionsApi>):
        PromotionsModule_ProvidePromotionsRepositoryFactory =
        PromotionsModule_ProvidePromotionsRepositoryFactory(module, api)

    @JvmStatic
    public fun providePromotionsRepository(module: PromotionsModule, api: PromotionsApi):
        PromotionsRepository = Preconditions.checkNotNull(module.providePromotionsRepository(api),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

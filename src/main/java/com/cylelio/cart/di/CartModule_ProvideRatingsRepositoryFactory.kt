/*
 * Supplies a RatingsRepository by handing the RatingsAPI from its provider to
 * CartModule.provideRatingsRepository. get() resolves the provider on each call, and the static
 * helper rejects a null repository with a NullPointerException.
 */
package com.cylelio.cart.di

import com.cylelio.cart.data.RatingsAPI
import com.cylelio.cart.domain.repositories.RatingsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CartModule_ProvideRatingsRepositoryFactory(
  private val module: CartModule,
  private val api: Provider<RatingsAPI>
) : Factory<RatingsRepository> {
  /**
   * This class does no caching: every call asks the module again, so whether one repository is
   * reused depends on how this factory is wrapped.
   */
  public override fun `get`(): RatingsRepository = provideRatingsRepository(module, api.get())

  public companion object {
    @JvmStatic
    public fun create(module: CartModule, api: Provider<RatingsAPI>):
        CartModule_ProvideRatingsRepositoryFactory = CartModule_ProvideRatingsRepositoryFactory(module,
        api)

    @JvmStatic
    public fun provideRatingsRepository(module: CartModule, api: RatingsAPI): RatingsRepository =
        Preconditions.checkNotNull(module.provideRatingsRepository(api),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}

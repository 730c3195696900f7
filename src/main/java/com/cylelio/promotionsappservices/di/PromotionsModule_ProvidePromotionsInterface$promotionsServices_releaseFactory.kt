/*
 * Dagger factory that turns a Retrofit provider into a PromotionsApi by calling the module's
 * providePromotionsInterface method. The instance get path reads Retrofit from its provider only
 * when asked and then delegates to the static helper, so both call paths share the same null
 * check.
 */
package com.cylelio.promotionsappservices.di

import com.cylelio.promotionsappservices.data.PromotionsApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

public class `PromotionsModule_ProvidePromotionsInterface$promotionsServices_releaseFactory`(
  private val module: PromotionsModule,
  private val retrofit: Provider<Retrofit>,
) : Factory<PromotionsApi> {
  /**
   * Creates a new PromotionsApi on each call; this factory keeps no instance of its own.
   */
  public override fun `get`(): PromotionsApi =
      `providePromotionsInterface$promotionsServices_release`(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: PromotionsModule, retrofit: Provider<Retrofit>):
        `PromotionsModule_ProvidePromotionsInterface$promotionsServices_releaseFactory` =
        `PromotionsModule_ProvidePromotionsInterface$promotionsServices_releaseFactory`(module, retrofit)

    // Throws rather than let a null PromotionsApi into the graph.
    @JvmStatic
    public fun `providePromotionsInterface$promotionsServices_release`(module: PromotionsModule, retrofit: Retrofit):
        PromotionsApi = Preconditions.checkNotNull(module.providePromotionsInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

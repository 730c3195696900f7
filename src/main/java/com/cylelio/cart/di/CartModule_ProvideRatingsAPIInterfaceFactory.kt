/*
 * Turns a Retrofit instance into a RatingsAPI by passing it to
 * CartModule.provideRatingsAPIInterface. get() resolves the Retrofit provider on each call, and
 * the static helper checks that the module's result is not null.
 */
package com.cylelio.cart.di

import com.cylelio.cart.data.RatingsAPI
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

public class CartModule_ProvideRatingsAPIInterfaceFactory(
  private val module: CartModule,
  private val retrofit: Provider<Retrofit>
) : Factory<RatingsAPI> {
  public override fun `get`(): RatingsAPI = provideRatingsAPIInterface(module, retrofit.get())

  public companion object {
    @JvmStatic
    public fun create(module: CartModule, retrofit: Provider<Retrofit>):
        CartModule_ProvideRatingsAPIInterfaceFactory = CartModule_ProvideRatingsAPIInterfaceFactory(module,
        retrofit)

    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // RatingsAPI.
    @JvmStatic
    public fun provideRatingsAPIInterface(module: CartModule, retrofit: Retrofit): RatingsAPI =
        Preconditions.checkNotNull(module.provideRatingsAPIInterface(retrofit),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}

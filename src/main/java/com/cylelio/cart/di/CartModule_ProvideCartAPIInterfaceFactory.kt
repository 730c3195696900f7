/*
 * Supplies CartAPI to Dagger by passing the Retrofit instance from its provider to
 * CartModule.provideCartAPIInterface on every get() call. No result is stored here, so any reuse
 * of the created API comes from the scope declared on the module method.
 */
package com.cylelio.cart.di

import com.cylelio.cart.data.CartAPI
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

public class CartModule_ProvideCartAPIInterfaceFactory(
  private val `module`: CartModule,
  private val retrofit: Provider<Retrofit>,
) : Factory<CartAPI> {
  override fun `get`(): CartAPI {
    return provideCartAPIInterface(module, retrofit.get())
  }

  public companion object {
    @JvmStatic
    public fun create(`module`: CartModule,
        retrofit: Provider<Retrofit>): CartModule_ProvideCartAPIInterfaceFactory =
        CartModule_ProvideCartAPIInterfaceFactory(module, retrofit)

    /**
     * A null API is rejected with NullPointerException.
     */
    @JvmStatic
    public fun provideCartAPIInterface(`module`: CartModule, retrofit: Retrofit): CartAPI =
        Preconditions.checkNotNull(module.provideCartAPIInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

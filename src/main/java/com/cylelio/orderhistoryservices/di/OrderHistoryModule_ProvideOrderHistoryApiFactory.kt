/*
 * Dagger factory that turns the Retrofit provider into an OrdersApi. Each get() fetches Retrofit
 * and calls the module, which asks Retrofit to create the interface implementation.
 */
package com.cylelio.orderhistoryservices.di

import com.cylelio.orderhistoryservices.data.OrdersApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class OrderHistoryModule_ProvideOrderHistoryApiFactory(private val module: OrderHistoryModule,
    private val retrofit: Provider<Retrofit>) : Factory<OrdersApi> {
  /**
   * Each call creates another api object, because this class keeps none.
   */
  override fun `get`(): OrdersApi = provideOrderHistoryApi(module, retrofit.get())

  companion object {
    @JvmStatic
    fun create(module: OrderHistoryModule, retrofit: Provider<Retrofit>):
        OrderHistoryModule_ProvideOrderHistoryApiFactory =
        OrderHistoryModule_ProvideOrderHistoryApiFactory(module, retrofit)

    // A null result from the module would throw here instead of being returned.
    @JvmStatic
    fun provideOrderHistoryApi(module: OrderHistoryModule, retrofit: Retrofit): OrdersApi =
        Preconditions.checkNotNull(module.provideOrderHistoryApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

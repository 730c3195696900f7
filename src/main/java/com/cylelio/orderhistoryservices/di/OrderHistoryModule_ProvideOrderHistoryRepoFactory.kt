/*
 * Dagger factory that builds an OrdersRepository by resolving the OrdersApi provider and passing
 * the api to the module, which wraps it in OrdersRepositoryImpl.
 */
package com.cylelio.orderhistoryservices.di

import com.cylelio.orderhistoryservices.data.OrdersApi
import com.cylelio.orderhistoryservices.domain.OrdersRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class OrderHistoryModule_ProvideOrderHistoryRepoFactory(private val module: OrderHistoryModule,
    private val api: Provider<OrdersApi>) : Factory<OrdersRepository> {
  /**
   * The api provider is resolved on every call, and the repository is never cached here.
   */
  override fun `get`(): OrdersRepository = provideOrderHistoryRepo(module, api.get())

  companion object {
    @JvmStatic
    fun create(module: OrderHistoryModule, api: Provider<OrdersApi>):
        OrderHistoryModule_ProvideOrderHistoryRepoFactory =
        OrderHistoryModule_ProvideOrderHistoryRepoFactory(module, api)

    // The null check guards the non-null contract of the returned repository.
    @JvmStatic
    fun provideOrderHistoryRepo(module: OrderHistoryModule, api: OrdersApi): OrdersRepository =
        Preconditions.checkNotNull(module.provideOrderHistoryRepo(api),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

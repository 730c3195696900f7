/*
 * Dagger factory for GetUserOrdersUseCase that follows the same path as the order details factory.
 * get() resolves the repository and dispatchers providers at call time and passes the results to
 * the module method. The companion offers create, which wraps the providers, and a direct call for
 * callers that hold instances.
 */
package com.cylelio.orderhistoryservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.orderhistoryservices.domain.GetUserOrdersUseCase
import com.cylelio.orderhistoryservices.domain.OrdersRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class OrderHistoryModule_ProvideGetUserOrdersUseCaseUseCaseFactory(private val module: OrderHistoryModule,
    private val repo: Provider<OrdersRepository>, private val dispatchers: Provider<AppCoroutineDispatchers>) :
    Factory<GetUserOrdersUseCase> {
  /**
   * Nothing is cached here, so each call yields a new use case.
   */
  override fun `get`(): GetUserOrdersUseCase =
      provideGetUserOrdersUseCaseUseCase(module, repo.get(), dispatchers.get())

  companion object {
    @JvmStatic
    fun create(module: OrderHistoryModule, repo: Provider<OrdersRepository>,
        dispatchers: Provider<AppCoroutineDispatchers>):
        OrderHistoryModule_ProvideGetUserOrdersUseCaseUseCaseFactory =
        OrderHistoryModule_ProvideGetUserOrdersUseCaseUseCaseFactory(module, repo, dispatchers)

    // The null check throws with the message below if the module ever returns null.
    @JvmStatic
    fun provideGetUserOrdersUseCaseUseCase(module: OrderHistoryModule, repo: OrdersRepository,
        dispatchers: AppCoroutineDispatchers): GetUserOrdersUseCase =
        Preconditions.checkNotNull(module.provideGetUserOrdersUseCaseUseCase(repo, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

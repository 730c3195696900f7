/*
 * Dagger factory that builds a GetOrderDetailsUseCase. Each get() call pulls the current
 * OrdersRepository and AppCoroutineDispatchers from their providers and hands them to the module's
 * provider method. The static helpers let a caller either wrap the providers through create or
 * call the module directly with ready instances.
 */
package com.cylelio.orderhistoryservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.orderhistoryservices.domain.GetOrderDetailsUseCase
import com.cylelio.orderhistoryservices.domain.OrdersRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class OrderHistoryModule_ProvideGetOrderDetailsUseCaseUseCaseFactory(private val module: OrderHistoryModule,
    private val repo: Provider<OrdersRepository>, private val dispatchers: Provider<AppCoroutineDispatchers>) :
    Factory<GetOrderDetailsUseCase> {
  /**
   * Builds a new instance on every call, because this class stores no result.
   */
  override fun `get`(): GetOrderDetailsUseCase =
      provideGetOrderDetailsUseCaseUseCase(module, repo.get(), dispatchers.get())

  companion object {
    @JvmStatic
    fun create(module: OrderHistoryModule, repo: Provider<OrdersRepository>,
        dispatchers: Provider<AppCoroutineDispatchers>):
        OrderHistoryModule_ProvideGetOrderDetailsUseCaseUseCaseFactory =
        OrderHistoryModule_ProvideGetOrderDetailsUseCaseUseCaseFactory(module, repo, dispatchers)

    // A null from the module ends in a NullPointerException carrying the message below. The
    // module's non-null Kotlin return type already rules that out.
    @JvmStatic
    fun provideGetOrderDetailsUseCaseUseCase(module: OrderHistoryModule, repo: OrdersRepository,
        dispatchers: AppCoroutineDispatchers): GetOrderDetailsUseCase =
        Preconditions.checkNotNull(module.provideGetOrderDetailsUseCaseUseCase(repo, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

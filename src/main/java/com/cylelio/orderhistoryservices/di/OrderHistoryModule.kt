/*
 * Dagger module, contributed through Anvil to ActivityScope, that wires the order history chain:
 * Retrofit becomes an OrdersApi, the api backs an OrdersRepository, and that repository plus
 * AppCoroutineDispatchers feed both use cases. Every provider is marked DaggerActivityScope, so
 * each binding is built once per scoped component and shared by everything that depends on it.
 */
package com.cylelio.orderhistoryservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.orderhistoryservices.data.OrdersApi
import com.cylelio.orderhistoryservices.data.OrdersRepositoryImpl
import com.cylelio.orderhistoryservices.domain.GetOrderDetailsUseCase
import com.cylelio.orderhistoryservices.domain.GetUserOrdersUseCase
import com.cylelio.orderhistoryservices.domain.OrdersRepository
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@DaggerActivityScope
@Module
@ContributesTo(
    scope = ActivityScope::class
)
class OrderHistoryModule {

    @Provides
    @DaggerActivityScope
    fun provideOrderHistoryRepo(api: OrdersApi): OrdersRepository {
        return OrdersRepositoryImpl(api)
    }

    @Provides
    @DaggerActivityScope
    fun provideOrderHistoryApi(retrofit: Retrofit): OrdersApi {
        // Retrofit builds the OrdersApi implementation from the interface's annotations, so a
        // Retrofit binding must exist in the same graph.
        return retrofit.create(OrdersApi::class.java)
    }

    /**
     * Both use cases receive the same scoped repository instance within one component.
     */
    @Provides
    @DaggerActivityScope
    fun provideGetOrderDetailsUseCaseUseCase(
        repo: OrdersRepository,
        dispatchers: AppCoroutineDispatchers
    ): GetOrderDetailsUseCase {
        return GetOrderDetailsUseCase(repo, dispatchers)
    }

    @Provides
    @DaggerActivityScope
    fun provideGetUserOrdersUseCaseUseCase(
        repo: OrdersRepository,
        dispatchers: AppCoroutineDispatchers
    ): GetUserOrdersUseCase {
        return GetUserOrdersUseCase(repo, dispatchers)
    }
}

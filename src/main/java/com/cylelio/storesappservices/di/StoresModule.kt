/*
 * Wires the stores feature into the dependency graph. An injected Retrofit is turned into a
 * StoreAPIInterface, that API is wrapped in a StoreRepositoryImpl exposed only as the
 * StoreRepository interface, and six use cases are each built from that repository plus the shared
 * AppCoroutineDispatchers. Dagger works out the order of calls from the parameters: Retrofit must
 * be available before the API can be made, and the API before the repository. Every provider
 * carries the same @DaggerActivityScope as the module itself.
 */
package com.cylelio.storesappservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.storesappservices.data.StoreAPIInterface
import com.cylelio.storesappservices.data.StoreRepositoryImpl
import com.cylelio.storesappservices.domain.repo.StoreRepository
import com.cylelio.storesappservices.domain.usecase.FollowStoreUseCase
import com.cylelio.storesappservices.domain.usecase.GetStoreCategoriesUseCase
import com.cylelio.storesappservices.domain.usecase.GetStoreDetailsUseCase
import com.cylelio.storesappservices.domain.usecase.GetStoresWithProductsUseCase
import com.cylelio.storesappservices.domain.usecase.SearchInStoreProductsUseCase
import com.cylelio.storesappservices.domain.usecase.UnFollowStoreUSeCase

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
@DaggerActivityScope
@ContributesTo(ActivityScope::class)
class StoresModule {

    @Provides
    @DaggerActivityScope
    fun provideStoresRepo(apiInterface:StoreAPIInterface): StoreRepository {
        // Callers only ever see the StoreRepository interface, so swapping the implementation
        // needs a change here alone.
        return  StoreRepositoryImpl(storesApi = apiInterface)
    }

    @Provides
    @DaggerActivityScope
    fun provideStoresApiInterface(retrofit: Retrofit): StoreAPIInterface {
        // Retrofit builds the implementation at runtime from the annotations on StoreAPIInterface.
        // It uses whatever base URL and converters the injected Retrofit was configured with.
        return retrofit.create(StoreAPIInterface::class.java)
    }

    /**
     * Each use-case provider below takes the StoreRepository from provideStoresRepo rather than
     * the API, so use cases reach the network only through the repository.
     */
    @Provides
    @DaggerActivityScope
    fun followStoreUseCase(repository:StoreRepository,dispatchers:AppCoroutineDispatchers): FollowStoreUseCase{
        return FollowStoreUseCase(repository, dispatchers = dispatchers)
    }

    @Provides
    @DaggerActivityScope
    fun getStoreDetailsUseCase(repository:StoreRepository,dispatchers:AppCoroutineDispatchers): GetStoreDetailsUseCase{
        return GetStoreDetailsUseCase(repository, dispatchers = dispatchers)
    }

    @Provides
    @DaggerActivityScope
    fun getStoresWithProductsUseCase(repository:StoreRepository,dispatchers:AppCoroutineDispatchers): GetStoresWithProductsUseCase{
        return GetStoresWithProductsUseCase(repository, dispatchers = dispatchers)
    }

    @Provides
    @DaggerActivityScope
    fun searchInStoreProductsUseCase(repository:StoreRepository,dispatchers:AppCoroutineDispatchers): SearchInStoreProductsUseCase{
        return SearchInStoreProductsUseCase(repository, dispatchers = dispatchers)
    }

    @Provides
    @DaggerActivityScope
    fun unFollowStoreUSeCase(repository:StoreRepository,dispatchers:AppCoroutineDispatchers): UnFollowStoreUSeCase{
        return UnFollowStoreUSeCase(repository, dispatchers = dispatchers)
    }

    @Provides
    @DaggerActivityScope
    fun getStoreCategoriesUseCase(repository:StoreRepository,dispatchers:AppCoroutineDispatchers): GetStoreCategoriesUseCase{
        return GetStoreCategoriesUseCase(repository, dispatchers = dispatchers)
    }


}

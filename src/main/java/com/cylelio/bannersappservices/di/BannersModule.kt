/*
 * Wires the banner feature for the activity scope: a Retrofit instance yields BannersAPI, which
 * backs the repository, which together with the shared dispatchers builds GetBannersUseCase. Each
 * provider carries the scope annotation, so one scoped component reuses a single instance of each.
 */
package com.cylelio.bannersappservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.bannersappservices.data.BannersAPI
import com.cylelio.bannersappservices.data.BannersRepositoryImpl
import com.cylelio.bannersappservices.domain.BannersRepository
import com.cylelio.bannersappservices.domain.GetBannersUseCase
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

/**
 * ContributesTo merges this module into the ActivityScope component without listing it there.
 */
@ContributesTo(ActivityScope::class)
@Module
@DaggerActivityScope
class BannersModule {

    @DaggerActivityScope
    @Provides
    fun provideBannersAPI(retrofit: Retrofit): BannersAPI {
        return retrofit.create(BannersAPI::class.java)
    }

    @DaggerActivityScope
    @Provides
    fun provideBannersRepo(
        api: BannersAPI,
    ): BannersRepository {
        return BannersRepositoryImpl(api)
    }

    @DaggerActivityScope
    @Provides
    fun provideBannersUseCase(
        bannersRepository: BannersRepository,
        appCoroutineDispatchers: AppCoroutineDispatchers,
    ): GetBannersUseCase {
        return GetBannersUseCase(bannersRepository, appCoroutineDispatchers)
    }
}

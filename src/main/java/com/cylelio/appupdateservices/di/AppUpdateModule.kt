/*
 * Dagger module contributed to ActivityScope that builds the update-check chain in order. The
 * injected Retrofit creates AppUpdateApi, the API is wrapped in UpdateRepositoryImpl, and that
 * repo feeds CheckVersionUseCase. Each provider carries the same @DaggerActivityScope annotation
 * as the module.
 */
package com.cylelio.appupdateservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.appupdateservices.data.AppUpdateApi
import com.cylelio.appupdateservices.data.UpdateRepositoryImpl
import com.cylelio.appupdateservices.domain.CheckVersionUseCase
import com.cylelio.appupdateservices.domain.VersionCheckRepo
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@ContributesTo(ActivityScope::class)
@DaggerActivityScope
@Module
class AppUpdateModule {

    @DaggerActivityScope
    @Provides
    fun provideAppUpdateAPIInterface(
        retrofit: Retrofit
    ): AppUpdateApi {
        // Retrofit implements the interface's annotated methods at runtime.
        return retrofit.create(AppUpdateApi::class.java)
    }

    @DaggerActivityScope
    @Provides
    fun provideAppUpdateRepo(
        api:AppUpdateApi
    )  : VersionCheckRepo {
        // Exposed only as VersionCheckRepo, so consumers depend on the interface rather than the
        // implementation.
        return UpdateRepositoryImpl(api)
    }

    @DaggerActivityScope
    @Provides
    fun provideVersionCheckUseCase(
        repo: VersionCheckRepo
    ) : CheckVersionUseCase {
        return CheckVersionUseCase(repo)
    }
}

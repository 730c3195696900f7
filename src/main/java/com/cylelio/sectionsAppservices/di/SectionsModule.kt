/*
 * Dagger module, contributed through Anvil to ActivityScope, that wires the sections feature.
 * Retrofit yields SectionsApi, which feeds SectionsRepoImpl as the SectionsRepository. That
 * repository, together with the app dispatchers, builds GetSections. Every binding is marked
 * DaggerActivityScope, so the scope shares one instance of each.
 */
package com.cylelio.sectionsAppservices.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.sectionsAppservices.data.SectionsApi
import com.cylelio.sectionsAppservices.data.SectionsRepoImpl
import com.cylelio.sectionsAppservices.domain.GetSections
import com.cylelio.sectionsAppservices.domain.SectionsRepository
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create

@DaggerActivityScope
@Module
@ContributesTo(ActivityScope::class)
class SectionsModule {

    @DaggerActivityScope
    @Provides
    fun provideHomeSectionsRepository(api: SectionsApi): SectionsRepository =
        SectionsRepoImpl(api)

    @DaggerActivityScope
    @Provides
    fun provideSectionsUseCase(
        repository: SectionsRepository,
        dispatchers: AppCoroutineDispatchers
    ): GetSections = GetSections(repository, dispatchers)


    @DaggerActivityScope
    @Provides
    fun provideHomeSectionsAPIInterface(retrofit: Retrofit): SectionsApi =
        retrofit.create<SectionsApi>()

}

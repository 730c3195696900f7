/*
 * Supplies SectionsRepository to Dagger. Each get takes a SectionsApi from its provider and hands
 * it to the module's provideHomeSectionsRepository, through a static helper that rejects a null
 * result.
 */
package com.cylelio.sectionsAppservices.di

import com.cylelio.sectionsAppservices.data.SectionsApi
import com.cylelio.sectionsAppservices.domain.SectionsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SectionsModule_ProvideHomeSectionsRepositoryFactory(
    private val module: SectionsModule,
    private val api: Provider<SectionsApi>
) : Factory<SectionsRepository> {
    /**
     * This factory keeps no instance, so each get yields a new SectionsRepoImpl from the module.
     */
    override fun get(): SectionsRepository = api.get().let {
        provideHomeSectionsRepository(module, it)
    }

    companion object {
        /**
         * create only stores the module and provider; nothing is resolved until get.
         */
        @JvmStatic
        fun create(
            module: SectionsModule,
            api: Provider<SectionsApi>
        ): SectionsModule_ProvideHomeSectionsRepositoryFactory = SectionsModule_ProvideHomeSectionsRepositoryFactory(module, api)

        @JvmStatic
        fun provideHomeSectionsRepository(module: SectionsModule, api: SectionsApi): SectionsRepository {
            // checkNotNull throws with this message if the module returns null.
            return Preconditions.checkNotNull(module.provideHomeSectionsRepository(api),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}

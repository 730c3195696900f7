/*
 * Supplies GetSections to Dagger. Each get first resolves the repository provider and then the
 * dispatchers provider. It passes both to the module through a static helper that rejects a null
 * result.
 */
package com.cylelio.sectionsAppservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.sectionsAppservices.domain.GetSections
import com.cylelio.sectionsAppservices.domain.SectionsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SectionsModule_ProvideSectionsUseCaseFactory(
    private val module: SectionsModule,
    private val repository: Provider<SectionsRepository>,
    private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetSections> {

    /**
     * Here it is the repository and it1 the dispatchers. No instance is kept, so each get builds a
     * new GetSections.
     */
    override fun get(): GetSections = repository.get().let { dispatchers.get().let { it1 ->
        provideSectionsUseCase(module, it, it1)
    } }

    companion object {
        /**
         * create only stores the module and both providers; neither provider is resolved until
         * get.
         */
        @JvmStatic
        fun create(
            module: SectionsModule,
            repository: Provider<SectionsRepository>,
            dispatchers: Provider<AppCoroutineDispatchers>
        ): SectionsModule_ProvideSectionsUseCaseFactory =
            SectionsModule_ProvideSectionsUseCaseFactory(module, repository, dispatchers)

        @JvmStatic
        public fun provideSectionsUseCase(
            module: SectionsModule,
            repository: SectionsRepository,
            dispatchers: AppCoroutineDispatchers
        ): GetSections {
            // Preconditions.checkNotNull throws a NullPointerException carrying this message if
            // the module ever yields null.
            return Preconditions.checkNotNull(module.provideSectionsUseCase(repository, dispatchers),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}

/*
 * Factory that produces CategoriesRepo from CategoriesModule. get resolves the endpoints and
 * dispatchers providers at call time and passes both to the static provideCategoriesRepo. That
 * method forwards to the module and checks the result for null. The create helper only stores the
 * module and the two providers; nothing is resolved until get runs.
 */
package com.cylelio.categoriesappservices.di

import com.cylelio.categoriesappservices.data.CategoriesEndpoints
import com.cylelio.categoriesappservices.domain.repo.CategoriesRepo
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class CategoriesModule_ProvideCategoriesRepoFactory(
    private val module: CategoriesModule,
    private val endpoints: Provider<CategoriesEndpoints>,
    private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<CategoriesRepo> {

    /**
     * Each call resolves both providers again and builds a new CategoriesRepoImpl through the
     * module; the factory caches no repository.
     */
    override fun get(): CategoriesRepo {
        return provideCategoriesRepo(module, endpoints.get(), appCoroutineDispatchers.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: CategoriesModule,
            endpoints: Provider<CategoriesEndpoints>,
            appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
        ): CategoriesModule_ProvideCategoriesRepoFactory {
            return CategoriesModule_ProvideCategoriesRepoFactory(module, endpoints, appCoroutineDispatchers)
        }

        @JvmStatic
        fun provideCategoriesRepo(
            module: CategoriesModule,
            endpoints: CategoriesEndpoints,
            appCoroutineDispatchers: AppCoroutineDispatchers
        ): CategoriesRepo {
            // If the module returned null, checkNotNull would throw with this message instead of
            // handing a null repository to the caller.
            return Preconditions.checkNotNull(
                module.provideCategoriesRepo(endpoints, appCoroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

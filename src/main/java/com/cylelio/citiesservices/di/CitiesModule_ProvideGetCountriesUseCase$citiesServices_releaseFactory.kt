/*
 * Produces GetCountriesUseCase objects for Dagger from CitiesModule.provideGetCountriesUseCase,
 * taking the repository and dispatchers from providers. Control runs from get() through the static
 * provision method to the module, with a non-null check applied on the way back.
 */
package com.cylelio.citiesservices.di

import com.cylelio.citiesservices.domain.CitiesRepo
import com.cylelio.citiesservices.domain.GetCountriesUseCase
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class `CitiesModule_ProvideGetCountriesUseCase$citiesServices_releaseFactory`(
    private val module: CitiesModule,
    private val repo: Provider<CitiesRepo>,
    private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetCountriesUseCase> {
    /**
     * Every invocation pulls fresh values from both providers and calls the module again. Results
     * are never stored in this factory.
     */
    public override fun get(): GetCountriesUseCase =
            `provideGetCountriesUseCase$citiesServices_release`(module, repo.get(), appCoroutineDispatchers.get())

    public companion object {
        @JvmStatic
        public fun create(
            module: CitiesModule,
            repo: Provider<CitiesRepo>,
            appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
        ): `CitiesModule_ProvideGetCountriesUseCase$citiesServices_releaseFactory` =
                `CitiesModule_ProvideGetCountriesUseCase$citiesServices_releaseFactory`(module, repo,
                appCoroutineDispatchers)

        // The non-null check turns a null returned by the module into a NullPointerException with
        // this message, so callers of get() can rely on a non-null GetCountriesUseCase.
        @JvmStatic
        public fun `provideGetCountriesUseCase$citiesServices_release`(
            module: CitiesModule,
            repo: CitiesRepo,
            appCoroutineDispatchers: AppCoroutineDispatchers
        ): GetCountriesUseCase = Preconditions.checkNotNull(module.provideGetCountriesUseCase(repo,
                appCoroutineDispatchers),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

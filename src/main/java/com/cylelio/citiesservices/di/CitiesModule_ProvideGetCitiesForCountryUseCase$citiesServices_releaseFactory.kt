/*
 * Builds GetCitiesForCountryUseCase objects for Dagger by passing a CitiesRepo and an
 * AppCoroutineDispatchers to CitiesModule.provideGetCitiesForCountryUseCase. The class keeps only
 * providers, not resolved values. Each dependency is therefore looked up at the moment get() runs,
 * not when the factory is built.
 */
package com.cylelio.citiesservices.di

import com.cylelio.citiesservices.domain.CitiesRepo
import com.cylelio.citiesservices.domain.GetCitiesForCountryUseCase
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class `CitiesModule_ProvideGetCitiesForCountryUseCase$citiesServices_releaseFactory`(
    private val module: CitiesModule,
    private val repo: Provider<CitiesRepo>,
    private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetCitiesForCountryUseCase> {
    /**
     * Each call resolves repo and then appCoroutineDispatchers in that order. A provider that
     * throws stops the call before the module is reached.
     */
    public override fun get(): GetCitiesForCountryUseCase =
            `provideGetCitiesForCountryUseCase$citiesServices_release`(module, repo.get(), appCoroutineDispatchers.get())

    public companion object {
        // The static create() lets callers obtain the factory without calling the constructor. It
        // only stores the three arguments and resolves nothing at this point.
        @JvmStatic
        public fun create(
            module: CitiesModule,
            repo: Provider<CitiesRepo>,
            appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
        ): `CitiesModule_ProvideGetCitiesForCountryUseCase$citiesServices_releaseFactory` =
                `CitiesModule_ProvideGetCitiesForCountryUseCase$citiesServices_releaseFactory`(module, repo,
                appCoroutineDispatchers)

        // Usable directly with already resolved values, bypassing the providers. A null from the
        // module method becomes a NullPointerException carrying the given message.
        @JvmStatic
        public fun `provideGetCitiesForCountryUseCase$citiesServices_release`(
            module: CitiesModule,
            repo: CitiesRepo,
            appCoroutineDispatchers: AppCoroutineDispatchers
        ): GetCitiesForCountryUseCase = Preconditions.checkNotNull(module.provideGetCitiesForCountryUseCase(repo,
                appCoroutineDispatchers),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

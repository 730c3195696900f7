/*
 * Supplies GetCountryInfoUseCase objects to Dagger by delegating to
 * CitiesModule.provideCountryInfoUseCase. A call to get() first resolves a CitiesRepo and an
 * AppCoroutineDispatchers from their providers. It then hands both, along with the module, to the
 * static provision method, which rejects a null result.
 */
package com.cylelio.citiesservices.di

import com.cylelio.citiesservices.domain.CitiesRepo
import com.cylelio.citiesservices.domain.GetCountryInfoUseCase
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class `CitiesModule_ProvideCountryInfoUseCase$citiesServices_releaseFactory`(
    private val module: CitiesModule,
    private val repo: Provider<CitiesRepo>,
    private val appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetCountryInfoUseCase> {
    /**
     * Nothing is cached here: every call resolves both providers again and asks the module anew.
     * Whether the same instance comes back depends on the module method and on how the providers
     * are scoped.
     */
    public override fun get(): GetCountryInfoUseCase =
            `provideCountryInfoUseCase$citiesServices_release`(module, repo.get(), appCoroutineDispatchers.get())

    public companion object {
        @JvmStatic
        public fun create(
            module: CitiesModule,
            repo: Provider<CitiesRepo>,
            appCoroutineDispatchers: Provider<AppCoroutineDispatchers>
        ): `CitiesModule_ProvideCountryInfoUseCase$citiesServices_releaseFactory` =
                `CitiesModule_ProvideCountryInfoUseCase$citiesServices_releaseFactory`(module, repo,
                appCoroutineDispatchers)

        // Checked with Preconditions.checkNotNull, so if the module method returns null this
        // throws NullPointerException with the given message and a null never reaches the
        // consumer.
        @JvmStatic
        public fun `provideCountryInfoUseCase$citiesServices_release`(
            module: CitiesModule,
            repo: CitiesRepo,
            appCoroutineDispatchers: AppCoroutineDispatchers
        ): GetCountryInfoUseCase = Preconditions.checkNotNull(module.provideCountryInfoUseCase(repo,
                appCoroutineDispatchers),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

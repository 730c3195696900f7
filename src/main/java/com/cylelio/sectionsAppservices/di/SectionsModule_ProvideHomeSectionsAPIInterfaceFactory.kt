/*
 * Supplies SectionsApi to Dagger. On each get it pulls a Retrofit from its provider and passes it
 * to the module's method. A static helper makes that call and rejects a null result.
 */
package com.cylelio.sectionsAppservices.di

import com.cylelio.sectionsAppservices.data.SectionsApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class SectionsModule_ProvideHomeSectionsAPIInterfaceFactory(
    private val module: SectionsModule,
    private val retrofit: Provider<Retrofit>
) : Factory<SectionsApi> {
    /**
     * Retrofit is fetched here rather than at construction, so creating the factory never builds
     * Retrofit.
     */
    override fun get(): SectionsApi = retrofit.get().let { provideHomeSectionsAPIInterface(module, it) }

    companion object {
        @JvmStatic
        fun create(
            module: SectionsModule,
            retrofit: Provider<Retrofit>
        ): SectionsModule_ProvideHomeSectionsAPIInterfaceFactory =
            SectionsModule_ProvideHomeSectionsAPIInterfaceFactory(module, retrofit)

        @JvmStatic
        fun provideHomeSectionsAPIInterface(module: SectionsModule, retrofit: Retrofit): SectionsApi {
            // checkNotNull throws with this message if the module ever returns null.
            return Preconditions.checkNotNull(module.provideHomeSectionsAPIInterface(retrofit),
                "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}

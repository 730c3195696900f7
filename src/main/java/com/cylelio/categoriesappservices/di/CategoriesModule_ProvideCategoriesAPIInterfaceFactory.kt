/*
 * Factory that hands out CategoriesEndpoints by delegating to CategoriesModule. get pulls a
 * Retrofit from its provider and passes it to the static provideCategoriesAPIInterface, which
 * calls the module method and throws if it returns null. create is the static constructor that
 * pairs a module with a Retrofit provider.
 */
package com.cylelio.categoriesappservices.di

import com.cylelio.categoriesappservices.data.CategoriesEndpoints
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import retrofit2.Retrofit

class CategoriesModule_ProvideCategoriesAPIInterfaceFactory(
    private val module: CategoriesModule,
    private val retrofit: Provider<Retrofit>
) : Factory<CategoriesEndpoints> {

    /**
     * This factory keeps no instance, so every get call asks the provider again and invokes the
     * module method again.
     */
    override fun get(): CategoriesEndpoints {
        return provideCategoriesAPIInterface(module, retrofit.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: CategoriesModule,
            retrofit: Provider<Retrofit>
        ): CategoriesModule_ProvideCategoriesAPIInterfaceFactory {
            return CategoriesModule_ProvideCategoriesAPIInterfaceFactory(module, retrofit)
        }

        @JvmStatic
        fun provideCategoriesAPIInterface(module: CategoriesModule, retrofit: Retrofit): CategoriesEndpoints {
            return Preconditions.checkNotNull(
                module.provideCategoriesAPIInterface(retrofit),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}

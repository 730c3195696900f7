/*
 * Dagger factory that produces a FavorProductUseCase by taking a repository and dispatchers from
 * their providers and passing them to ProductsModule.provideFavorProductUseCase. Static helpers
 * either build the factory from providers or call the module method directly with ready values.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.FavorProductUseCase
import com.cylelio.productsappservices.domain.ProductsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProductsModule_ProvideFavorProductUseCaseFactory(
    private val module: ProductsModule,
    private val productsRepository: Provider<ProductsRepository>,
    private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<FavorProductUseCase> {

    /**
     * Asks both providers on every call, so any reuse of instances comes from the providers or a
     * scoping wrapper, not from this factory.
     */
    override fun get(): FavorProductUseCase {
        return provideFavorProductUseCase(module, productsRepository.get(), dispatchers.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ProductsModule,
            productsRepository: Provider<ProductsRepository>,
            dispatchers: Provider<AppCoroutineDispatchers>
        ): ProductsModule_ProvideFavorProductUseCaseFactory {
            // Holds the providers without resolving them; nothing is fetched until get is called.
            return ProductsModule_ProvideFavorProductUseCaseFactory(module, productsRepository, dispatchers)
        }

        @JvmStatic
        fun provideFavorProductUseCase(
            module: ProductsModule,
            productsRepository: ProductsRepository,
            dispatchers: AppCoroutineDispatchers
        ): FavorProductUseCase {
            // The provider method is declared non-null, so a null from it fails here with the
            // given message instead of reaching callers.
            return Preconditions.checkNotNull(module.provideFavorProductUseCase(productsRepository, dispatchers), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}

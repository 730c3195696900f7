/*
 * Dagger factory that produces a ProductsUseCase by taking a repository and dispatchers from their
 * providers and passing them to ProductsModule.productsOrRelatedUseCase. Static helpers either
 * build the factory from providers or call the module method directly with ready values.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.ProductsRepository
import com.cylelio.productsappservices.domain.ProductsUseCase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProductsModule_ProductsOrRelatedUseCaseFactory(
    private val module: ProductsModule,
    private val productsRepository: Provider<ProductsRepository>,
    private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<ProductsUseCase> {

    /**
     * Asks both providers on every call, so any reuse of instances comes from the providers or a
     * scoping wrapper, not from this factory.
     */
    override fun get(): ProductsUseCase {
        return productsOrRelatedUseCase(module, productsRepository.get(), dispatchers.get())
    }

    companion object {
        @JvmStatic
        fun create(
            module: ProductsModule,
            productsRepository: Provider<ProductsRepository>,
            dispatchers: Provider<AppCoroutineDispatchers>
        ): ProductsModule_ProductsOrRelatedUseCaseFactory {
            // Holds the providers without resolving them; nothing is fetched until get is called.
            return ProductsModule_ProductsOrRelatedUseCaseFactory(module, productsRepository, dispatchers)
        }

        @JvmStatic
        fun productsOrRelatedUseCase(
            module: ProductsModule,
            productsRepository: ProductsRepository,
            dispatchers: AppCoroutineDispatchers
        ): ProductsUseCase {
            // The provider method is declared non-null, so a null from it fails here with the
            // given message instead of reaching callers.
            return Preconditions.checkNotNull(module.productsOrRelatedUseCase(productsRepository, dispatchers), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}

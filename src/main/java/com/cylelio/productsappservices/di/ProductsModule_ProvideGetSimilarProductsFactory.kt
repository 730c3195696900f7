/*
 * Supplies GetSimilarProductsUseCase by delegating to ProductsModule with a repository and
 * dispatchers. The factory resolves its two providers only inside get and then uses the static
 * provide method. That method calls provideGetSimilarProducts on the module and refuses a null
 * result.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.GetSimilarProductsUseCase
import com.cylelio.productsappservices.domain.ProductsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ProductsModule_ProvideGetSimilarProductsFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetSimilarProductsUseCase> {
  /**
   * Each call reads the providers anew and calls the module again; no result is kept here.
   */
  override fun `get`(): GetSimilarProductsUseCase = provideGetSimilarProducts(module,
      productsRepository.get(), dispatchers.`get`())

  public companion object {
    // Builds the factory from the module and unresolved providers, with no dependency lookup at
    // this point.
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): ProductsModule_ProvideGetSimilarProductsFactory =
        ProductsModule_ProvideGetSimilarProductsFactory(module, productsRepository, dispatchers)

    // The checkNotNull wrapper turns a null from the module into a failure with the message below.
    @JvmStatic
    public fun provideGetSimilarProducts(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers,
    ): GetSimilarProductsUseCase =
        Preconditions.checkNotNull(module.provideGetSimilarProducts(productsRepository, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

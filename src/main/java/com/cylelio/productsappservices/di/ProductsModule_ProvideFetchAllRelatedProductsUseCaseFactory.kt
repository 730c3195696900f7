/*
 * Supplies GetAllRelatedProducts to Dagger by delegating to ProductsModule. The factory holds
 * providers rather than instances, so the repository and dispatchers are resolved only when get
 * runs. The static provide method makes the module call and checks the result for null.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.GetAllRelatedProducts
import com.cylelio.productsappservices.domain.ProductsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ProductsModule_ProvideFetchAllRelatedProductsUseCaseFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetAllRelatedProducts> {
  /**
   * Nothing is cached here: every call reads both providers again and invokes the module method
   * again.
   */
  override fun `get`(): GetAllRelatedProducts = provideFetchAllRelatedProductsUseCase(module, productsRepository.get(),
      dispatchers.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): ProductsModule_ProvideFetchAllRelatedProductsUseCaseFactory =
        ProductsModule_ProvideFetchAllRelatedProductsUseCaseFactory(module, productsRepository,
        dispatchers)

    // A null result from the module method fails with the message below instead of reaching the
    // caller.
    @JvmStatic
    public fun provideFetchAllRelatedProductsUseCase(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers,
    ): GetAllRelatedProducts =
        Preconditions.checkNotNull(module.provideFetchAllRelatedProductsUseCase(productsRepository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}

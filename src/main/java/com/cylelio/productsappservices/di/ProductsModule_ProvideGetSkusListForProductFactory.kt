/*
 * Supplies GetSkusListForProductUseCase from ProductsModule. The factory holds the module and two
 * providers. Its get resolves the repository and dispatchers at call time and passes them to the
 * static provide method, which calls the module and fails on a null result.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.GetSkusListForProductUseCase
import com.cylelio.productsappservices.domain.ProductsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ProductsModule_ProvideGetSkusListForProductFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetSkusListForProductUseCase> {
  /**
   * Both providers are queried on every call, and the module method runs again each time.
   */
  override fun `get`(): GetSkusListForProductUseCase = provideGetSkusListForProduct(module,
      productsRepository.get(), dispatchers.`get`())

  public companion object {
    // Stores the module and providers as given; nothing is resolved until get runs.
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): ProductsModule_ProvideGetSkusListForProductFactory =
        ProductsModule_ProvideGetSkusListForProductFactory(module, productsRepository, dispatchers)

    // A null from the module's provideGetSkusListForProduct stops here with the message below.
    @JvmStatic
    public fun provideGetSkusListForProduct(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers,
    ): GetSkusListForProductUseCase =
        Preconditions.checkNotNull(module.provideGetSkusListForProduct(productsRepository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}

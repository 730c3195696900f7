/*
 * Supplies GetProductsByCategory from ProductsModule, pairing it with a repository and dispatchers
 * taken from providers. get resolves both providers, and the static provide method calls the
 * module and fails on a null result.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.GetProductsByCategory
import com.cylelio.productsappservices.domain.ProductsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ProductsModule_ProvideGetProductsByCategoryFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetProductsByCategory> {
  /**
   * Nothing is stored between calls, so each get repeats both provider lookups and the module
   * call.
   */
  override fun `get`(): GetProductsByCategory =
      provideGetProductsByCategory(module, productsRepository.get(), dispatchers.`get`())

  public companion object {
    // Only stores the module and providers; no dependency is created until get runs.
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): ProductsModule_ProvideGetProductsByCategoryFactory =
        ProductsModule_ProvideGetProductsByCategoryFactory(module, productsRepository, dispatchers)

    // The module's return value passes through unchanged unless it is null.
    @JvmStatic
    public fun provideGetProductsByCategory(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers,
    ): GetProductsByCategory =
        Preconditions.checkNotNull(module.provideGetProductsByCategory(productsRepository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}

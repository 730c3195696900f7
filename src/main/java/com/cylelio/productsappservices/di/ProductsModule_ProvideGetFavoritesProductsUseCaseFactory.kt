/*
 * Supplies GetFavoritesProductsUseCase by passing a ProductsRepository and AppCoroutineDispatchers
 * to ProductsModule. get pulls both dependencies from their providers and hands them to the static
 * provide method, which calls the module and rejects a null result.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.GetFavoritesProductsUseCase
import com.cylelio.productsappservices.domain.ProductsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ProductsModule_ProvideGetFavoritesProductsUseCaseFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetFavoritesProductsUseCase> {
  /**
   * Each call asks both providers again and reruns the module method, so any reuse of instances
   * depends on the providers and the module, not on this class.
   */
  override fun `get`(): GetFavoritesProductsUseCase =
      provideGetFavoritesProductsUseCase(module, productsRepository.get(), dispatchers.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): ProductsModule_ProvideGetFavoritesProductsUseCaseFactory =
        ProductsModule_ProvideGetFavoritesProductsUseCaseFactory(module, productsRepository,
        dispatchers)

    // A null result from the module's method fails here with the message below.
    @JvmStatic
    public fun provideGetFavoritesProductsUseCase(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers,
    ): GetFavoritesProductsUseCase =
        Preconditions.checkNotNull(module.provideGetFavoritesProductsUseCase(productsRepository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}

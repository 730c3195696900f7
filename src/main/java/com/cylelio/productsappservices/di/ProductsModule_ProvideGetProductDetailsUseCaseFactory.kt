/*
 * Supplies GetProductDetailsUseCase through ProductsModule. get resolves the repository and
 * dispatchers providers lazily, then passes them with the module to the static provide method.
 * That method calls the module and stops a null result before it reaches the caller.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.GetProductDetailsUseCase
import com.cylelio.productsappservices.domain.ProductsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ProductsModule_ProvideGetProductDetailsUseCaseFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetProductDetailsUseCase> {
  /**
   * Each call repeats the provider lookups and the module call; this factory keeps no instance of
   * its own.
   */
  override fun `get`(): GetProductDetailsUseCase = provideGetProductDetailsUseCase(module,
      productsRepository.get(), dispatchers.`get`())

  public companion object {
    // Wraps the given module and providers without resolving them; resolution waits until get
    // runs.
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): ProductsModule_ProvideGetProductDetailsUseCaseFactory =
        ProductsModule_ProvideGetProductDetailsUseCaseFactory(module, productsRepository, dispatchers)

    // The module method's result is returned as-is unless it is null, in which case the check
    // below fails.
    @JvmStatic
    public fun provideGetProductDetailsUseCase(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers,
    ): GetProductDetailsUseCase =
        Preconditions.checkNotNull(module.provideGetProductDetailsUseCase(productsRepository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}

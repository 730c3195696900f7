/*
 * Builds an UnWishProductUseCase for Dagger from ProductsModule.provideUnWishProduct. It takes a
 * ProductsRepository and AppCoroutineDispatchers from the two stored Providers. get() resolves
 * them in that order on each call and goes through the static provideUnWishProduct. That helper
 * rejects a null module result with a NullPointerException. create() is a static form of the
 * constructor.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.ProductsRepository
import com.cylelio.productsappservices.domain.UnWishProductUseCase

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
public class ProductsModule_ProvideUnWishProductFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<UnWishProductUseCase> {
  public override fun `get`(): UnWishProductUseCase {
    // Each call runs the module method again with freshly resolved dependencies. Whether instances
    // are shared is decided by the Providers and the module, not here.
    return provideUnWishProduct(module, productsRepository.get(), dispatchers.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): ProductsModule_ProvideUnWishProductFactory =
        ProductsModule_ProvideUnWishProductFactory(module, productsRepository, dispatchers)

    @JvmStatic
    public fun provideUnWishProduct(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers
    ): UnWishProductUseCase =
        Preconditions.checkNotNull(module.provideUnWishProduct(productsRepository, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

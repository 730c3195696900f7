/*
 * Builds a WishProductUseCase for Dagger by calling ProductsModule.provideWishProduct with a
 * repository and dispatchers. Both come from Providers that are held until get() runs, so nothing
 * is resolved at construction time. The static provideWishProduct wraps the module call in
 * checkNotNull, which throws a NullPointerException on a null result. create() only forwards to
 * the constructor.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.ProductsRepository
import com.cylelio.productsappservices.domain.WishProductUseCase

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
public class ProductsModule_ProvideWishProductFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<WishProductUseCase> {
  public override fun `get`(): WishProductUseCase {
    // The repository is resolved before the dispatchers on every call, and this factory keeps no
    // result between calls.
    return provideWishProduct(module, productsRepository.get(), dispatchers.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): ProductsModule_ProvideWishProductFactory =
        ProductsModule_ProvideWishProductFactory(module, productsRepository, dispatchers)

    @JvmStatic
    public fun provideWishProduct(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers
    ): WishProductUseCase =
        Preconditions.checkNotNull(module.provideWishProduct(productsRepository, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

/*
 * Builds an UnFavorProductUseCase for Dagger by delegating to
 * ProductsModule.provideUnFavorProduct. The module and two Providers are held as fields. get()
 * resolves the repository, then the dispatchers, and passes both to the static
 * provideUnFavorProduct. That helper throws a NullPointerException if the module returns null.
 * create() mirrors the constructor for static callers.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.ProductsRepository
import com.cylelio.productsappservices.domain.UnFavorProductUseCase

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
public class ProductsModule_ProvideUnFavorProductFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<UnFavorProductUseCase> {
  public override fun `get`(): UnFavorProductUseCase {
    // Nothing is cached here, so two get() calls invoke the module method twice. This factory
    // never reuses a use case instance on its own.
    return provideUnFavorProduct(module, productsRepository.get(), dispatchers.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): ProductsModule_ProvideUnFavorProductFactory =
        ProductsModule_ProvideUnFavorProductFactory(module, productsRepository, dispatchers)

    @JvmStatic
    public fun provideUnFavorProduct(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers
    ): UnFavorProductUseCase =
        Preconditions.checkNotNull(module.provideUnFavorProduct(productsRepository, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}

/*
 * Builds a GetWishesProductsUseCase for Dagger by delegating to
 * ProductsModule.provideGetWishesProducts. The factory keeps the module and Providers for the
 * repository and the dispatchers. Each get() resolves both Providers and passes the results
 * through the static provideGetWishesProducts, which refuses a null result from the module.
 * create() only wraps the constructor, so both routes give an identical factory.
 */
package com.cylelio.productsappservices.di

import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.productsappservices.domain.GetWishesProductsUseCase
import com.cylelio.productsappservices.domain.ProductsRepository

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
public class ProductsModule_ProvideGetWishesProductsFactory(
  private val module: ProductsModule,
  private val productsRepository: Provider<ProductsRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetWishesProductsUseCase> {
  public override fun `get`(): GetWishesProductsUseCase {
    // The Providers are resolved on every call, repository first and then dispatchers. Whether the
    // same repository comes back each time depends on how that Provider is scoped, not on this
    // factory.
    return provideGetWishesProducts(module, productsRepository.get(), dispatchers.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      module: ProductsModule,
      productsRepository: Provider<ProductsRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): ProductsModule_ProvideGetWishesProductsFactory =
        ProductsModule_ProvideGetWishesProductsFactory(module, productsRepository, dispatchers)

    /**
     * If the module returns null, checkNotNull throws a NullPointerException with this message, so
     * null never reaches an injection site.
     */
    @JvmStatic
    public fun provideGetWishesProducts(
      module: ProductsModule,
      productsRepository: ProductsRepository,
      dispatchers: AppCoroutineDispatchers
    ): GetWishesProductsUseCase =
        Preconditions.checkNotNull(module.provideGetWishesProducts(productsRepository,
        dispatchers), "Cannot return null from a non-@Nullable @Provides method")
  }
}

/*
 * Builds the ProductsRepository for Dagger by passing a ProductsApi to
 * ProductsModule.provideProductsRepo. The ProductsApi Provider is stored, not resolved, at
 * construction. The API is looked up only when get() runs, and again on every later call.
 */
package com.cylelio.productsappservices.di

import com.cylelio.productsappservices.data.ProductsApi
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
public class ProductsModule_ProvideProductsRepoFactory(
  private val module: ProductsModule,
  private val api: Provider<ProductsApi>
) : Factory<ProductsRepository> {
  public override fun `get`(): ProductsRepository {
    return provideProductsRepo(module, api.get())
  }

  public companion object {
    @JvmStatic
    public fun create(module: ProductsModule, api: Provider<ProductsApi>):
        ProductsModule_ProvideProductsRepoFactory = ProductsModule_ProvideProductsRepoFactory(module,
        api)

    /**
     * A null from module.provideProductsRepo makes checkNotNull throw a NullPointerException with
     * this message instead of handing null to the graph.
     */
    @JvmStatic
    public fun provideProductsRepo(module: ProductsModule, api: ProductsApi): ProductsRepository =
        Preconditions.checkNotNull(module.provideProductsRepo(api), "Cannot return null from a non-@Nullable @Provides method")
  }
}

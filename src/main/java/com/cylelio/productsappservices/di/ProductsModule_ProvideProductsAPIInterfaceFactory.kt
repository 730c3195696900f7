/*
 * Builds the ProductsApi for Dagger by passing a Retrofit instance to
 * ProductsModule.provideProductsAPIInterface. get() resolves the Retrofit Provider on each call
 * and goes through the static helper. That helper turns a null module result into a
 * NullPointerException with the given message.
 */
package com.cylelio.productsappservices.di

import com.cylelio.productsappservices.data.ProductsApi

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlin.jvm.JvmStatic

import retrofit2.Retrofit

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
public class ProductsModule_ProvideProductsAPIInterfaceFactory(
  private val module: ProductsModule,
  private val retrofit: Provider<Retrofit>
) : Factory<ProductsApi> {
  public override fun `get`(): ProductsApi {
    return provideProductsAPIInterface(module, retrofit.get())
  }

  public companion object {
    @JvmStatic
    public fun create(module: ProductsModule, retrofit: Provider<Retrofit>):
        ProductsModule_ProvideProductsAPIInterfaceFactory =
        ProductsModule_ProvideProductsAPIInterfaceFactory(module, retrofit)

    /**
     * This method is static so a caller that already holds a Retrofit can skip the Provider. The
     * module method still must not return null.
     */
    @JvmStatic
    public fun provideProductsAPIInterface(module: ProductsModule, retrofit: Retrofit): ProductsApi
        = Preconditions.checkNotNull(module.provideProductsAPIInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method")
  }
}
